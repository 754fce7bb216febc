package widgets

import app.base.BaseActivity
import app.listing2.ProductListingFragment
import cart.callback.CartItemListener
import `in`.dmart.addtocart.model.CartItems

/**
 * Cart result of a quantity change made on the product listing page: the host's cart badge takes
 * the new item count and the page re-reads the quantities in the cart ([position] -1 redraws all).
 */
class CartResponseCallback(private val fragment: ProductListingFragment, private val kind: Int) : CartItemListener {
    override fun onCartItemChanged(product: CartItems?, cartCount: Int, position: Int) {
        (fragment.activity as? BaseActivity)?.updateCartCount(cartCount)
        if (fragment.isAdded) fragment.updateProductList(position)
    }

    override fun onCartUpdated() {
        if (fragment.isAdded) fragment.updateProductList(-1)
    }
}
