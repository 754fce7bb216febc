package app.product

import android.view.View
import `in`.dmart.dataprovider.model.dpdp.ProductData

/**
 * The ratings card's buttons that open the rating sheet: "rate first" (kind 0) on a product not yet
 * rated and "write a review" (kind 1) under the ratings.
 */
class BannerClickListener(
    private val widget: ProductRatingsWidget,
    private val productData: ProductData?,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (productData == null) return
        widget.showReviewDialog(v?.context, widget.ratingsWidgetData)
    }
}
