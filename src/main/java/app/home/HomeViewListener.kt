/*
 * Implements WidgetCallback for one home-page widget identified by viewId. Readiness is ignored,
 * and a retry hides that widget's child in the fragment's priceRow, whatever action code was
 * given.
 */
package app.home

import android.view.View
import app.homepage.quaretia2.WidgetCallback
import com.bumptech.glide.ListingProductHelper
import app.errors.AppUtils

class HomeViewListener(
    private val viewId: Int,
    private val action: Int,
    private val fragment: HomePageFragment
) : WidgetCallback {
    /**
     * The ready view is ignored, because nothing is done at this point.
     */
    override fun onViewReady(view: View) {
    }

    /**
     * Both branches hide the priceRow child found for viewId; when ListingProductHelper.childAt returns null, nothing
     * happens.
     */
    override fun onRetry() {
        when (action) {
            0 -> {
                val child = ListingProductHelper.childAt(fragment.binding?.priceRow, viewId)
                child?.let { AppUtils.hideView(it) }
            }
            else -> {
                val child = ListingProductHelper.childAt(fragment.binding?.priceRow, viewId)
                child?.let { AppUtils.hideView(it) }
            }
        }
    }
}
