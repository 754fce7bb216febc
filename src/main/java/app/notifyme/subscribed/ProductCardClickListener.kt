/*
 * Forwards a card click to ProductCardViewHolder.onProductClick with the callback, SKU and
 * response captured when the row was bound.
 */
package app.notifyme.subscribed

import android.content.Context
import android.view.View
import app.homepage.quaretia.ProductActionListener
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp

class ProductCardClickListener(
    private val holder: ProductCardViewHolder,
    private val context: Context?,
    private val isPlpRequest: Boolean,
    private val itemResponse: PLPProductResp,
    private val productSKU: ProductSKU,
    private val callback: ProductActionListener?,
    private val tag: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (tag) {
            // Tag 0 asserts the context with !!, so a null context throws here. Any other tag
            // passes the context through as nullable.
            0 -> holder.onProductClick(callback, context!!, productSKU, itemResponse, isPlpRequest)
            else -> holder.onProductClick(callback, context, productSKU, itemResponse, isPlpRequest)
        }
    }
}
