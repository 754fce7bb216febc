/*
 * Handles the plus button on a product card. A single-variant SKU below its maxQuantity is raised
 * by one through the callback. A single-variant SKU at or above the limit shakes the card title
 * and logs Productcard_maxerror instead. A response with several SKUs opens the variant dropdown
 * either way. actionType 0 expects a ProductCardViewHolder with a FullItemBinding; any other value
 * expects a ProductCardViewHolder2 with a DetailScreenBinding.
 */
package app.banner2

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import app.homepage.quaretia.ProductActionListener
import app.ui.binding.FullItemBinding
import app.ui.binding.DetailScreenBinding
import androidx.viewbinding.ViewBinding
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.R
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp

class QuantityIncreaseClickListener(
    val sku: ProductSKU,
    val resp: PLPProductResp,
    val owner: RecyclerView.ViewHolder,
    val context: Context,
    val flag: Boolean,
    val callback: ProductActionListener?,
    val position: Int,
    val binding: ViewBinding,
    val actionType: Int
) : View.OnClickListener {

    /**
     * The limit check reads the SKU's counts at tap time. For example, addedQuantity 5 with
     * maxQuantity 5 blocks the increase, while 4 with 5 sends a +1 change.
     */
    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                val addedQuantity = sku.addedQuantity
                val maxQuantity = sku.maxQuantity
                val holder = owner as ProductCardViewHolder
                
                // At or above the limit, a single-variant card shakes its title and logs a
                // max error instead of incrementing. A multi-variant card opens the dropdown.
                if (addedQuantity >= maxQuantity) {
                    val multiValtSize = resp.skusList.orEmpty().size
                    if (multiValtSize > 1) {
                        ProductCardViewHolder.logProductEvent(context, "Qty_Increase_MultiVariant", sku, flag)
                        holder.onVariantDropdownClick(resp, sku, callback, flag, position)
                    } else {
                        (binding as FullItemBinding).titleText.startAnimation(
                            AnimationUtils.loadAnimation(context, R.anim.error_input_bubble)
                        )
                        SharedHelpers.logEventWithMask(context, null, null, "Productcard_maxerror", null, 118)
                    }
                } else {
                    val multiValtSize = resp.skusList.orEmpty().size
                    if (multiValtSize > 1) {
                        ProductCardViewHolder.logProductEvent(context, "Qty_Increase_MultiVariant", sku, flag)
                        holder.onVariantDropdownClick(resp, sku, callback, flag, position)
                    } else {
                        ProductCardViewHolder.logProductEvent(context, "Qty_Increase", sku, flag)
                        // The index reported is the view's Int tag rather than position; a missing
                        // or non-Int tag makes the cast throw.
                        callback?.onQuantityChanged(sku, 1, view.tag as Int, null)
                    }
                }
            }

            else -> {
                val addedQuantity = sku.addedQuantity
                val maxQuantity = sku.maxQuantity
                // This branch needs owner to be a ProductCardViewHolder2 and binding to be a
                // DetailScreenBinding. The casts throw otherwise, though the binding cast runs
                // only when the title must shake.
                val holder = owner as ProductCardViewHolder2
                
                // Same rule as the first branch: two or more SKUs open openVariantDropdown
                // whatever the counts, and a single SKU at its limit shakes titleLabel instead of
                // incrementing.
                if (addedQuantity >= maxQuantity) {
                    val multiValtSize = resp.skusList.orEmpty().size
                    if (multiValtSize > 1) {
                        ProductCardViewHolder2.trackProductEvent(context, "Qty_Increase_MultiVariant", sku, flag)
                        holder.openVariantDropdown(resp, sku, callback, flag, position)
                    } else {
                        (binding as DetailScreenBinding).titleLabel.startAnimation(
                            AnimationUtils.loadAnimation(context, R.anim.error_input_bubble)
                        )
                        SharedHelpers.logEventWithMask(context, null, null, "Productcard_maxerror", null, 118)
                    }
                } else {
                    val multiValtSize = resp.skusList.orEmpty().size
                    if (multiValtSize > 1) {
                        ProductCardViewHolder2.trackProductEvent(context, "Qty_Increase_MultiVariant", sku, flag)
                        holder.openVariantDropdown(resp, sku, callback, flag, position)
                    } else {
                        ProductCardViewHolder2.trackProductEvent(context, "Qty_Increase", sku, flag)
                        // As in the first branch, the +1 change carries the view's Int tag as its
                        // index.
                        callback?.onQuantityChanged(sku, 1, view.tag as Int, null)
                    }
                }
            }
        }
    }
}
