package app.sku

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.ListingProductHelper
import `in`.dmart.dataprovider.model.dpdp.ProductSKU

/** Marks on a product's image for the SKU shown. */
object SkuImageUtils {
    /**
     * The SKU's grocery-type mark (the coloured dot of ListingProductHelper.showGroceryTypeMark) on [imageView]; hidden when the SKU
     * has no grocery type. The other arguments are the image's size and placeholder, not used for
     * a mark.
     */
    @JvmStatic
    fun setSkuImage(context: Context?, imageView: ImageView?, sku: ProductSKU?, width: Int?, height: Int?, placeholder: Int?) {
        ListingProductHelper.showGroceryTypeMark(imageView, sku)
    }
}
