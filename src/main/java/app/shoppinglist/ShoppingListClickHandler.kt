/*
 * Handles clicks on the shopping list dialog's add and save buttons. Kind 0 hands off to the
 * dialog's addFromInput. Any other kind reads the item texts back out of the dialog's chip group.
 * If none are found it shows a toast. Otherwise it logs the save, passes the list to the dialog's
 * onShoppingListReady callback and dismisses the dialog.
 */
package app.shoppinglist

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.chip.ChipGroup
import app.errors.AppUtils
import `in`.dmart.R

// kind 0: add the typed item; any other kind: save the list
class ShoppingListClickHandler(
    val dialog: ShoppingListDialog,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                dialog.addFromInput()
                return
            }
            else -> {
                val dialog = dialog
                var errorMsg: String? = null
                // Only LinearLayout children that hold an R.id.text view contribute, each as its
                // trimmed text. Any exception while reading drops the partial list and yields an
                // empty one, which then takes the empty-list branch.
                val shoppingList: ArrayList<String> = try {
                    val list = ArrayList<String>()
                    val group = dialog.binding.chipGroup as ChipGroup
                    val count = group.childCount
                    for (i in 0 until count) {
                        val child = group.getChildAt(i)
                        if (child is LinearLayout) {
                            val textView = child.findViewById<TextView>(R.id.text)
                            if (textView != null) {
                                list.add(textView.text.toString().trim())
                            }
                        }
                    }
                    list
                } catch (e: Exception) {
                    ArrayList()
                }

                if (shoppingList.isEmpty()) {
                    val popup = dialog.popupData
                    if (popup != null) {
                        errorMsg = popup.emptyListSaveError
                    }
                    // A null or blank popup message falls back to the built-in text. A message
                    // such as "  Add items " is shown as "Add items".
                    val message = if (errorMsg == null || errorMsg.isBlank()) {
                        "Please add item to save list."
                    } else {
                        errorMsg.trim()
                    }
                    AppUtils.showToast(message, 0)
                } else {
                    // Logging failures are swallowed so the callback and dismissal below still
                    // run. No event is logged when the dialog has no host. The item count is sent
                    // as a string under the key searchTerm, e.g. "4" for four rows.
                    try {
                        if (dialog.host != null) {
                            val context = dialog.context
                            val count = shoppingList.size.toString()
                            val params = Bundle()
                            params.putString("searchTerm", count)
                            com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(context, null, null, "Save_Shopping_List", params, 102)
                        }
                    } catch (e: Exception) {
                    }
                    // The callback receives the list before the dialog is dismissed.
                    dialog.onShoppingListReady.invoke(shoppingList)
                    dialog.dismiss()
                }
                return
            }
        }
    }
}
