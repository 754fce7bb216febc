/*
 * Sets the label text and colour of one of four shopping-list buttons from server data, then runs
 * that button's action through ActionRunner. The kind chosen at construction decides the branch: 0
 * for DeleteBtn, 1 for DeleteAllBtn, 2 for SearchBtn, and any other value for CancelBtn. The item
 * is cast to the matching type, so an item of the wrong type throws ClassCastException. The colour
 * parse and the action each have their own try, so a bad colour string or a failing action leaves
 * the text already set.
 */
package app.shoppinglist

import android.graphics.Color
import android.widget.TextView
import app.orders.ui.ActionRunner
import `in`.dmart.R
import `in`.dmart.dataprovider.model.homepage_nordetra.multisearchwidget.MultiSearchWidgetData

class ButtonStyler(val holder: ImageLoader, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(item: Any?): Unit = when (kind) {
        0 -> {
            val data = item as MultiSearchWidgetData.ShoppingListData.ShoppingData.DeleteBtn
            with(holder) {
                // Text is trimmed and used only if it is not blank: "  Clear  " becomes "Clear",
                // while null or "   " falls back to the string resource.
                binding.deleteText.text = data.text?.takeIf { !it.isBlank() }?.trim() ?: context.getString(R.string.clear)
                try { binding.deleteText.setTextColor(Color.parseColor(data.textColor)) } catch (e: Exception) {}
                // Each branch passes its own number to ActionRunner (13, 15, 12 or 14) together
                // with the holder and the button data.
                val action = ActionRunner(13, this, data)
                try { action.invoke() } catch (e: Exception) {}
            }
        }
        1 -> {
            val data = item as MultiSearchWidgetData.ShoppingListData.ShoppingData.DeleteAllBtn
            with(holder) {
                binding.deleteAllText.text = data.text?.takeIf { !it.isBlank() }?.trim() ?: context.getString(R.string.delete_all)
                try { binding.deleteAllText.setTextColor(Color.parseColor(data.textColor)) } catch (e: Exception) {}
                val action = ActionRunner(15, this, data)
                try { action.invoke() } catch (e: Exception) {}
            }
        }
        2 -> {
            val data = item as MultiSearchWidgetData.ShoppingListData.ShoppingData.SearchBtn
            with(holder) {
                (binding.searchText as TextView).text = data.text?.takeIf { !it.isBlank() }?.trim() ?: context.getString(R.string.search_text)
                try { (binding.searchText as TextView).setTextColor(Color.parseColor(data.textColor)) } catch (e: Exception) {}
                val action = ActionRunner(12, this, data)
                try { action.invoke() } catch (e: Exception) {}
            }
        }
        else -> {
            val data = item as MultiSearchWidgetData.ShoppingListData.ShoppingData.CancelBtn
            with(holder) {
                binding.cancelText.text = data.text?.takeIf { !it.isBlank() }?.trim() ?: context.getString(R.string.cancel)
                try { binding.cancelText.setTextColor(Color.parseColor(data.textColor)) } catch (e: Exception) {}
                val action = ActionRunner(14, this, data)
                try { action.invoke() } catch (e: Exception) {}
            }
        }
    }
}
