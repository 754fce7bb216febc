package widgetdata

import bind.ViewDataCallback
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dpdp.DynamicProductDetailActivity
import app.homepage.quaretia2.QuaretiaWidget
import network.ApiCallback
import network.ApiResponse

/**
 * The answer to a product page widget's own data url (kind 4): the widget at [index] of the page
 * gets the data and is shown when it has something to show; a failed or empty answer keeps it
 * hidden.
 */
class WidgetDataCallback(
    private val activity: DynamicProductDetailActivity,
    private val index: Int,
    private val widget: QuaretiaWidget?,
    private val kind: Int
) : ApiCallback {
    override fun onResponse(response: ApiResponse?, requestCode: Int) {
        val view = activity.binding.widgetContainer.getChildAt(index)
        val data = response?.body
        if (data == null || data.toString() == "{}") {
            view?.visibility = android.view.View.GONE
            return
        }
        widget?.loadData(data, ViewDataCallback(view, 1))
    }

    override fun onError(errorBody: ErrorBody?, requestCode: Int) {
        activity.binding.widgetContainer.getChildAt(index)?.visibility = android.view.View.GONE
    }
}
