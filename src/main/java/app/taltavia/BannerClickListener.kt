package app.taltavia

import android.content.Context
import app.base.BaseActivity
import cart.callback.CartItemListener
import `in`.dmart.addtocart.model.CartItems

/**
 * Told when an add to cart from the product rail (ProductListWidget) went through: the activity's
 * cart count is updated and the changed row redrawn. context must be a BaseActivity.
 */
class BannerClickListener(
    val context: Context,
    val holder: ProductListWidget,
    val kind: Int
) : CartItemListener {

    // Whole-cart updates are ignored; only the changed item is handled.
    override fun onCartUpdated() {}

    override fun onCartItemChanged(product: CartItems?, itemPosition: Int, newQuantity: Int) {
        (context as BaseActivity).updateCartCount(itemPosition)
        holder.notifyItemChanged(newQuantity)
    }
}
