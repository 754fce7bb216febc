package cart.adapters

/** The slot dialog's listener, as the order slot change implements it. */
typealias SlotPickerListener = slot.SlotClickListener
