/*
 * Holds a product card row's binding and two callbacks, and handles a click on the card.
 * handleProductClick does nothing when flag is true. Otherwise it logs a Product_Card_Click event
 * with the SKU's name, variant and ID. Then, if a listener is given, it reports the click with the
 * row position read from the variant view's tag.
 */
package app.home.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.homepage.quaretia.ProductActionListener
import app.ui.binding.ListItemBinding2
import android.view.View.OnClickListener as IndicatorBinding
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp

class ProductCardViewHolder : RecyclerView.ViewHolder {
    var background: GradientDrawable? = null
    val binding: ListItemBinding2
    val onUpdateFormPromoBottomSheet: () -> Unit
    val imgClickListener: IndicatorBinding?

    constructor(
        binding: ListItemBinding2,
        onUpdateFormPromoBottomSheet: () -> Unit,
        imgClickListener: IndicatorBinding?,
    ) : super(binding.layoutRoot) {
        this.binding = binding
        this.onUpdateFormPromoBottomSheet = onUpdateFormPromoBottomSheet
        this.imgClickListener = imgClickListener
    }

    fun handleProductClick(listener: ProductActionListener?, context: Context?, sku: ProductSKU, productResp: PLPProductResp, flag: Boolean) {
        if (!flag) {
            val params = Bundle()
            params.putString("productName", sku.name)
            params.putString("productVariant", sku.variantTextValue)
            params.putString("productId", sku.skuUniqueID)
            SharedHelpers.logEventWithMask(context, null, null, "Product_Card_Click", params, 102)
            if (listener != null) {
                // The tag must be an Int placed on the variant view beforehand. A null or non-Int
                // tag throws here, after the event has already been logged.
                val position = (binding.variant as LinearLayout).tag as Int
                listener.onProductClicked(context, productResp, sku, position)
            }
        }
    }

    companion object {
        const val DEFAULT_TYPE: Int = 0
    }
}
