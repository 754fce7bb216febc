/*
 * Holds one subscribed-product row and handles its clicks. A click on a non-PLP request logs a
 * Product_Card_Click analytics event carrying the SKU's name, variant and unique id. If a callback
 * is set, it then reports the click along with the row position read from the position layout's
 * tag. PLP requests are ignored completely. handleProductClick only delegates to onProductClick.
 */
package app.notifyme.subscribed

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.notifyme.subscribed.SubscribedProductsAdapter as MultiViewAdapter
import app.homepage.quaretia.ProductActionListener
import app.splash.ReceiverDispatcher
import app.notifyme.subscribed.SubscribedRowBinding as ListItemBinding2
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp

class ProductCardViewHolder(
    val binding: ListItemBinding2,
    val onUpdateFormPromoBottomSheet: ReceiverDispatcher,
    val onItemClick: MultiViewAdapter
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }

    var gradientBackground: GradientDrawable? = null
    /**
     * Read-only alias of the constructor's dispatcher.
     */
    val onUpdateForm: ReceiverDispatcher get() = onUpdateFormPromoBottomSheet

    fun handleProductClick(callback: ProductActionListener?, context: Context?, productSKU: ProductSKU, itemResponse: PLPProductResp, isPlpRequest: Boolean) =
        onProductClick(callback, context, productSKU, itemResponse, isPlpRequest)

    fun onProductClick(
        callback: ProductActionListener?,
        context: Context?,
        productSKU: ProductSKU,
        itemResponse: PLPProductResp,
        isPlpRequest: Boolean
    ) {
        // With isPlpRequest true nothing happens: no event is logged and the callback is not
        // called.
        if (!isPlpRequest) {
            val bundle = Bundle()
            bundle.putString("productName", productSKU.name)
            bundle.putString("productVariant", productSKU.variantTextValue)
            bundle.putString("productId", productSKU.skuUniqueID)
            SharedHelpers.logEventWithMask(context, null, null, "Product_Card_Click", bundle, 102)
            if (callback != null) {
                // The item position is stored as the tag of the position layout
                val position = (binding.positionLayout as LinearLayout).tag as Int
                // The tag must already hold an Int when the row is clicked. A null or non-Int tag
                // makes the cast above throw before the callback runs.
                callback.onProductClicked(context, itemResponse, productSKU, position)
            }
        }
    }
}
