/*
 * Handles a card's quantity buttons: actionType 0 decreases and any other value increases. When
 * the response lists more than one SKU, it opens the multi-variant picker instead, passing
 * tracking code 2 for a decrease and 1 for an increase.
 */
package app.plp.card

import android.view.View
import app.cart.CartActionListener
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp

class SkuActionClickListener(
    val productResp: PLPProductResp?,
    val viewHolder: PromoCardHolder,
    val position: Int,
    val callback: CartActionListener?,
    val productSKU: ProductSKU?,
    val actionType: Int
) : View.OnClickListener {

     override fun onClick(v: View) {
        when (actionType) {
            0 -> (viewHolder as BaseProductSkuViewHolder).let { holder ->
                if (productResp != null && (productResp?.skusList?.size ?: 0) > 1) {
                    holder.handleMultiVariantAction(
                        v.context,
                        position,
                        productResp,
                        callback,
                        actionType = 2
                    )
                } else{
                    holder.decreaseQuantity(v.context, position, productSKU, callback)
                }
            }

            else -> (viewHolder as BaseProductSkuViewHolder).let { holder ->
                if (productResp != null && (productResp?.skusList?.size ?: 0) > 1) {
                    holder.handleMultiVariantAction(
                        v.context,
                        position,
                        productResp,
                        callback,
                        actionType = 1
                    )
                } else {
                    holder.increaseQuantity(v.context, position, productSKU,callback)
                }
            }
        }
        }
}
