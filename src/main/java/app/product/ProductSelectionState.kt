package app.product

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.errors.AppUtils
import app.pref.ViewHelper
import app.ui.binding.ProductCardBinding5
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.dataprovider.model.dpdp.ProductSKU

/**
 * The open rating sheet of a product (ProductRatingsWidget.showReviewDialog): its dialog, its views
 * (ProductCardBinding5, view type 5), the stars picked and the adapter of the variant chips.
 */
class ProductSelectionState {
    @JvmField
    var dialog: Any? = null
    @JvmField
    var binding: Any? = null
    @JvmField
    var rating: Float = 0f
    @JvmField
    var adapter: RecyclerView.Adapter<*>? = null

    /** The insets listener's name for [binding]. */
    var cardBinding: Any?
        get() = binding
        set(value) {
            binding = value
        }

    companion object {
        /** "used/limit" under the review text, e.g. "12/100"; the limit falls back to 100. */
        @JvmStatic
        fun updateCharCount(counter: TextView?, text: String?, maxCharLimit: String?) {
            counter?.text = "${text?.length ?: 0}/${SharedHelpers.toIntOrDefault(100, maxCharLimit)}"
        }

        /** The sheet's product: the variant's image and name. */
        @JvmStatic
        fun bindSelectedProduct(binding: ProductCardBinding5?, sku: ProductSKU?) {
            if (binding == null || sku == null) return
            (binding.bgImg6 as TextView?)?.text = sku.name
            val image = binding.bgImg5 as ImageView? ?: return
            val imageUrl = AppUtils.getImageBaseUrl() + sku.productImageKey + "1_" +
                AppUtils.getStringOrDefault(`in`.dmart.R.string.common_extension, null) + AppUtils.getProductImageExtension()
            ViewHelper.loadImage(null, null, image, imageUrl)
        }

        /** A variant chip was picked in the sheet. */
        @JvmStatic
        fun showSelectedSku(binding: ProductCardBinding5?, sku: ProductSKU?) = bindSelectedProduct(binding, sku)
    }
}
