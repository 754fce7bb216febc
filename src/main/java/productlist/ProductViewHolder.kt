package productlist

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.recyclerview.widget.RecyclerView
import app.callback.CartHelper
import app.ui.binding.ShareCartProductBinding
import cart.callback.RefreshListener
import `in`.dmart.R

/**
 * A product row of the shared cart. The row is drawn again when its selection is toggled or when
 * the cart it is compared with changes.
 */
class ProductViewHolder(@JvmField val binding: ShareCartProductBinding) : RecyclerView.ViewHolder(binding.rootLayout),
    RefreshListener {
    @JvmField
    var cartState: CartHelper? = null

    /** Shows the selection mark of the row. */
    fun bindSelected(selected: Boolean) {
        binding.selectIcon.setImageResource(
            if (selected) R.drawable.share_cart_select_active else R.drawable.share_cart_select_inactive
        )
    }

    /** A toggled selection: the mark changes and the row is bound again for its status text. */
    fun setShareSelected(selected: Boolean) {
        bindSelected(selected)
        redraw()
    }

    override fun onRefresh() = redraw()

    private fun redraw() {
        val position = bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) bindingAdapter?.notifyItemChanged(position)
    }

    companion object {
        /** "label price" with the price in bold; an empty text when there is no price. */
        @JvmStatic
        fun formatPriceText(context: Context, label: String, price: String?): CharSequence {
            if (price.isNullOrEmpty()) return ""
            val text = SpannableString("$label $price")
            text.setSpan(StyleSpan(Typeface.BOLD), label.length + 1, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return text
        }
    }
}
