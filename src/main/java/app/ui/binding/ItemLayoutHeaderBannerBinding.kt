package app.ui.binding

import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import `in`.dmart.R
import `in`.dmart.ui.ProportionalImageView
import `in`.dmart.util.CustomClickableWebView

/**
 * The text banner of the multi-banners widget (layout item_layout_header_banner, MultiBannersWidget):
 * the banner and secondary images, and over them the content (HTML web views with their click
 * overlay, or the text row with icon, title and "view all"), then the divider.
 */
class ItemLayoutHeaderBannerBinding private constructor(val root: RelativeLayout) {
    val bannerImage: ProportionalImageView = root.findViewById(R.id.header_banner_image)
    val secondaryImage: ImageView = root.findViewById(R.id.header_banner_secondary_image)
    val contentLayout: RelativeLayout = root.findViewById(R.id.header_banner_content)
    val webView: WebView = root.findViewById(R.id.header_banner_web_view)
    val clickableWebView: CustomClickableWebView = root.findViewById(R.id.header_banner_clickable_web_view)
    val textLayout: LinearLayout = root.findViewById(R.id.header_banner_text_layout)
    val iconImage: ImageView = root.findViewById(R.id.header_banner_icon)
    val titleText: TextView = root.findViewById(R.id.header_banner_title)
    val viewAllText: TextView = root.findViewById(R.id.header_banner_view_all)
    val clickOverlay: View = root.findViewById(R.id.header_banner_click_overlay)
    val dividerView: View = root.findViewById(R.id.header_banner_divider)

    /** The same views as the shared item layout binding (variant 23) that the web view client clears. */
    val itemLayout: ItemLayoutBinding
        get() = ItemLayoutBinding(
            root, clickOverlay, iconImage, bannerImage, secondaryImage, contentLayout, titleText, viewAllText,
            textLayout, webView, clickableWebView, dividerView
        )

    companion object {
        @JvmStatic
        fun bind(view: View): ItemLayoutHeaderBannerBinding = ItemLayoutHeaderBannerBinding(view as RelativeLayout)
    }
}
