/*
 * Callback for the shopping-list widget. Kind 0 expects a DataModel and just shows the owner's
 * popup. Any other kind takes a list of item names and merges them into the stored list. It counts
 * how many names are not stored yet into animateCount, writes the merged list back, and re-renders
 * the chips.
 */
package app.shoppinglist

import app.pref.SharedPrefs
import `in`.dmart.dataprovider.model.homepage_nordetra.DataModel
import `in`.dmart.dataprovider.model.homepage_nordetra.multisearchwidget.ShoppingListItemData
import `in`.dmart.util.`SharedPrefUtil$getShoppingList$type$1`

class ShoppingListUpdater(private val owner: ShoppingListWidget, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(item: Any?): Unit = when (kind) {
        0 -> {
            val data = item as DataModel
            owner.showPopup()
        }
        else -> {
            // The cast is unchecked, so a non-String element fails only later, when it is used as
            // an item name.
            val newItems = item as ArrayList<String>
            val existing: ArrayList<ShoppingListItemData?>? = try {
                SharedPrefs.getString("DMART_PREF", "keyShoppingList", null)?.let {
                    com.google.gson.Gson().fromJson<ArrayList<ShoppingListItemData?>>(
                        it, `SharedPrefUtil$getShoppingList$type$1`().type
                    )
                } ?: arrayListOf()
            } catch (e: Exception) {
                arrayListOf()
            }
            // Each incoming name is wrapped as ShoppingListItemData(name, false, true).
            val converted = ArrayList(newItems.map { ShoppingListItemData(it, false, true) })
            owner.javaClass
            // Count only the items that are not stored yet
            val size = if (existing.isNullOrEmpty()) converted.size
            else converted.filter { entry -> existing.map { it?.itemName }.contains(entry.itemName).not() }.size
            owner.animateCount = size
            // The stored list is read a second time, giving a fresh list for addAll to change.
            val prior: ArrayList<ShoppingListItemData?>? = try {
                SharedPrefs.getString("DMART_PREF", "keyShoppingList", null)?.let {
                    com.google.gson.Gson().fromJson<ArrayList<ShoppingListItemData?>>(
                        it, `SharedPrefUtil$getShoppingList$type$1`().type
                    )
                } ?: arrayListOf()
            } catch (e: Exception) {
                arrayListOf()
            }
            if (prior.isNullOrEmpty()) {
                // With nothing stored and nothing new, the key is removed rather than saved as an
                // empty array.
                if (converted.isEmpty()) SharedPrefs.removeKey("keyShoppingList")
                else SharedPrefs.putString(
                    "keyShoppingList", com.google.gson.Gson().toJson(converted)
                )
            } else {
                // Merge with the stored list, keeping the first entry per item name
                prior.addAll(converted)
                val unique  = HashSet<String?>()
                val distinct = ArrayList<ShoppingListItemData?>()
                // The first entry for each name wins, so stored entries keep their fields: [milk,
                // eggs] plus [eggs, bread] gives [milk, eggs, bread].
                for (entry in prior) if (unique.add(entry?.itemName)) distinct.add(entry)
                SharedPrefs.putString("keyShoppingList", com.google.gson.Gson().toJson(distinct))
            }
            // The chips are rendered only after the preference has been written.
            owner.renderChips(true)
        }
    }
}
