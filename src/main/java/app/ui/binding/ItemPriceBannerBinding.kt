package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import `in`.dmart.R
import `in`.dmart.ui.ProportionalImageView

/**
 * The price banner of the multi-banners widget (layout item_price_banner, MultiBannersWidget): the
 * banner image and its icon, the sections laid over the image (contentLayout), and below it the
 * label strip (flagLayout: label image, fallback image and the price labels of the sections).
 */
class ItemPriceBannerBinding private constructor(val root: RelativeLayout) {
    val bannerImage: ProportionalImageView = root.findViewById(R.id.price_banner_image)
    val iconImage: ImageView = root.findViewById(R.id.price_banner_icon)
    val contentLayout: LinearLayout = root.findViewById(R.id.price_banner_sections)
    val flagLayout: LinearLayout = root.findViewById(R.id.price_banner_flag)
    val labelImage: ImageView = root.findViewById(R.id.price_banner_label_image)
    val labelFallbackImage: ImageView = root.findViewById(R.id.price_banner_label_fallback)
    val priceLayout: LinearLayout = root.findViewById(R.id.price_banner_prices)

    companion object {
        @JvmStatic
        fun bind(view: View): ItemPriceBannerBinding = ItemPriceBannerBinding(view as RelativeLayout)
    }
}
