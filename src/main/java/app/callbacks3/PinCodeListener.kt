package app.callbacks3

import android.util.SparseArray
import android.view.View
import api.ApiManager
import app.base.HomeActivityBase
import app.base.HomeFragmentBase
import app.base.WidgetClickListener
import app.core.AppHelpers
import app.errors.AppUtils
import app.homepage.entries.PendingWidget
import app.homepage.quaretia2.QuaretiaWidget
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.homepage_nordetra.HomePageDataWidgets
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import network.ApiCallback
import network.ApiResponse

/**
 * The answer to a widget's own data url on a dynamic page (kind 3: a HomeActivityBase screen, 4: a
 * HomeFragmentBase fragment): non-empty data shows the widget's view (hidden while it had no data)
 * and binds the data into the widget; an empty answer or an error leaves it hidden.
 */
class PinCodeListener(
    val widgetContext: WidgetContext?,
    val host: Any?,
    val position: Int,
    val widget: QuaretiaWidget?,
    val kind: Int
) : ApiCallback {
    override fun onResponse(response: ApiResponse?, requestCode: Int) {
        val data = response?.body
        if (data == null || data.toString() == "{}" || widget == null) return
        val entry = PendingWidget()
        entry.item = HomePageDataWidgets(context = widgetContext, widgetData = data)
        entry.position = position
        entry.widget = widget
        val view = if (kind == 3) {
            val activity = host as HomeActivityBase
            AppHelpers.getChildAtPosition(
                widgetContext?.stickyPosition, activity.topContainer, activity.mainContainer, activity.bottomContainer, position
            )
        } else {
            AppHelpers.getChildAtPosition(widgetContext?.stickyPosition, null, (host as HomeFragmentBase).mainContainer, null, position)
        }
        if (view != null) AppUtils.showView(view)
        widget.loadData(data, WidgetClickListener(if (kind == 3) 0 else 1, entry, host))
    }

    override fun onError(errorBody: ErrorBody?, errorCode: Int) {}

    /** Reads the widget's data url again (UserLoginVerification after the store changed at login). */
    fun refresh(force: Boolean) {
        val url = widgetContext?.url ?: return
        ApiManager.fetchOrderDetails(this, 0, url)
    }

    /**
     * Kind 7: the page cache of RecyclingPagerAdapter. Pages taken off the pager wait in the scrap
     * map (currentScrapViews with one view type, else scrapViews[0]) under their position.
     */
    constructor(kind: Int, @Suppress("UNUSED_PARAMETER") unused: Boolean) : this(null, null, 0, null, kind)

    @JvmField
    var activeViews: Array<View?>? = null
    @JvmField
    var viewTypeCount: Int = 0
    @JvmField
    var currentScrapViews: Any? = null
    @JvmField
    var scrapViews: Any? = null

    companion object {
        /** Takes a cached page out of the scrap map: the one kept for position, else the last one. */
        @JvmStatic
        fun takeScrapView(scrap: SparseArray<View>, position: Int): View? {
            if (scrap.size() == 0) return null
            val index = scrap.indexOfKey(position).takeIf { it >= 0 } ?: (scrap.size() - 1)
            val view = scrap.valueAt(index)
            scrap.removeAt(index)
            return view
        }
    }
}
