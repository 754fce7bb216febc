package app.home.banner

import app.orders.ui.ActionRunner
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.topcat.TopCategory
import network.ApiCallback
import network.ApiResponse

/**
 * The top-categories reply of a category BannerWidget (kind 0): the categories are kept on the
 * widget, where a banner tap looks up the category to open, and the banners are drawn. Without a
 * reply the banners are drawn all the same.
 */
class BannerResponseCallback(private val widget: BannerWidget, private val kind: Int) : ApiCallback {

    override fun onResponse(response: ApiResponse?, requestCode: Int) {
        widget.topCategory = response?.body as TopCategory?
        showBanners()
    }

    override fun onError(errorBody: ErrorBody?, errorCode: Int) {
        showBanners()
    }

    private fun showBanners() {
        try {
            ActionRunner(19, widget, widget.visibleBanners).invoke()
        } catch (_: Exception) {
        }
    }
}
