package app.shoppinglist

import android.support.v4.media.session.f_2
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
            // Step one: price, shipping and stock grow to full scale and alpha over 800 ms.
            // Targets are 1.0, so the effect depends on the views starting below that.
            0 -> {
                val price = binding.priceRow
                f_2.U(price)
                val shipping = binding.shippingRow
                f_2.U(shipping)
                val stock = binding.stockRow
                f_2.U(stock)
                val bottomBar = binding.bottomBar as TextView
                f_2.U(bottomBar)
                val scrollArea = binding.scrollArea as TextView
                f_2.U(scrollArea)
                val footer = binding.footer as TextView
                f_2.U(footer)
                val thumbnail = binding.thumbnail
                f_2.U(thumbnail)
                val icon = binding.icon
                f_2.U(icon)
                price.animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(800L)
                shipping.animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(800L)
                // Only stock's end action starts step two, so the other five views fade in after
                // it finishes.
                stock.animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(800L)
                    .withEndAction(SearchBarAnimator(binding, 1))
                return
            }
            // Step two fades the remaining views in with no scaling. These same views were passed
            // to f_2.U in step one.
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
            // Search-all goes to f_2.S and delete-all to f_2.U, then delete-all grows vertically
            // over 250 ms. The last branch mirrors this the other way round.
            2 -> {
                val searchAll = binding.llSearchAll as LinearLayout
                f_2.S(searchAll)
                val deleteAll = binding.llDeleteAll
                f_2.U(deleteAll)
                deleteAll.animate().scaleY(1.0f).setDuration(250L)
                return
            }
            else -> {
                val deleteAll = binding.llDeleteAll
                f_2.S(deleteAll)
                val searchAll = binding.llSearchAll as LinearLayout
                f_2.U(searchAll)
                searchAll.animate().scaleY(1.0f).setDuration(250L)
                return
            }
        }
    }
}
