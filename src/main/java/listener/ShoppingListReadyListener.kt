package listener

/** Receives the item names saved in the shopping list popup (ShoppingListDialog). */
typealias ShoppingListReadyListener = (Any?) -> Unit
