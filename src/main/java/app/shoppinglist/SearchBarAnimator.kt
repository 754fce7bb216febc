/*
 * Runs one step of the shopping list widget's view animations, selected by action. Action 0 makes
 * eight views visible and grows three rows to full scale and opacity. The stock row's end action
 * runs a new instance with action 1, which then fades in the other five views, so the reveal
 * happens in two ordered steps. Action 2, and every other value, swaps which of the search-all and
 * delete-all rows is shown and stretches the shown row to full height.
 */
package app.shoppinglist

import android.support.v4.media.session.AppViewHelpers
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.ShoppingListWidgetBinding

// actions 0 and 1: two-step reveal animation; 2 and 3: swap the search-all and delete-all rows
class SearchBarAnimator(
    val binding: ShoppingListWidgetBinding,
    val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            // Step one animates only three rows. The other five are passed to setVisible here but
            // keep their current alpha until step two fades them.
            0 -> {
                val price = binding.priceRow
                AppViewHelpers.setVisible(price)
                val shipping = binding.shippingRow
                AppViewHelpers.setVisible(shipping)
                val stock = binding.stockRow
                AppViewHelpers.setVisible(stock)
                val bottomBar = binding.bottomBar as TextView
                AppViewHelpers.setVisible(bottomBar)
                val scrollArea = binding.scrollArea as TextView
                AppViewHelpers.setVisible(scrollArea)
                val footer = binding.footer as TextView
                AppViewHelpers.setVisible(footer)
                val thumbnail = binding.thumbnail
                AppViewHelpers.setVisible(thumbnail)
                val icon = binding.icon
                AppViewHelpers.setVisible(icon)
                // Each row animates to scale 1 and alpha 1 over 800 ms. ViewPropertyAnimator
                // starts these on its own, with no start() call.
                price.animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(800L)
                shipping.animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(800L)
                // Only the stock row's animation carries the end action, so step two begins when
                // this 800 ms animation finishes. The price and shipping rows use the same
                // duration and run alongside it.
                stock.animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(800L)
                    .withEndAction(SearchBarAnimator(binding, 1))
                return
            }
            // Step two fades the remaining views in with no scaling. These same views were passed
            // to AppViewHelpers.setVisible in step one.
            1 -> {
                val bottomBar = binding.bottomBar as TextView
                bottomBar.animate().alpha(1.0f).setDuration(800L)
                val scrollArea = binding.scrollArea as TextView
                scrollArea.animate().alpha(1.0f).setDuration(800L)
                val footer = binding.footer as TextView
                footer.animate().alpha(1.0f).setDuration(800L)
                binding.thumbnail.animate().alpha(1.0f).setDuration(800L)
                binding.icon.animate().alpha(1.0f).setDuration(800L)
                return
            }
            // Search-all goes to AppViewHelpers.setGone and delete-all to AppViewHelpers.setVisible, then delete-all grows vertically
            // over 250 ms. The last branch mirrors this the other way round.
            2 -> {
                // Only scaleY is animated, so the row's horizontal scale stays as it was.
                val searchAll = binding.llSearchAll as LinearLayout
                AppViewHelpers.setGone(searchAll)
                val deleteAll = binding.llDeleteAll
                AppViewHelpers.setVisible(deleteAll)
                deleteAll.animate().scaleY(1.0f).setDuration(250L)
                return
            }
            else -> {
                val deleteAll = binding.llDeleteAll
                AppViewHelpers.setGone(deleteAll)
                val searchAll = binding.llSearchAll as LinearLayout
                AppViewHelpers.setVisible(searchAll)
                searchAll.animate().scaleY(1.0f).setDuration(250L)
                return
            }
        }
    }
}
