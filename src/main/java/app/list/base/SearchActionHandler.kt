/*
 * Routes a tapped home-page data item either to a recent-orders fetch or to a deep-linked
 * activity. It also holds the reload callback and three SearchSectionUpdater instances, which read
 * this handler's binding and reloadCallback when they are invoked.
 */
package app.list.base

import app.deeplink.DeepLinkRouter
import app.emergency.EmergencyOrderCallback
import app.homepage.quaretia2.QuaretiaDataListener
import app.orders.ui.ActionHandler
import app.ui.binding.HomeScreenBinding
import `in`.dmart.dataprovider.model.homepage_nordetra.DataModel
import `in`.dmart.search.SearchActivity

class SearchActionHandler(
    val activity: SearchActivity,
    val viewModel: ListBase,
    val binding: HomeScreenBinding
) : QuaretiaDataListener {
    val reloadCallback = ActionHandler(this, 9)

    val suggestionLoader = SearchSectionUpdater(this, 0)
    val showShimmerState = SearchSectionUpdater(this, 1)
    val showContentState = SearchSectionUpdater(this, 2)

    /**
     * Items without an actionURL do nothing. A URL containing "repeatorder" fetches recent orders
     * instead of deep-linking, and a null intent from the router starts no activity.
     */
    override fun onDataReceived(item: DataModel?) {
        item?.let {
            if (item.actionURL != null) {
                val url = item.actionURL
                if (url != null && url.contains("repeatorder")) {
                    EmergencyOrderCallback(activity, it).fetchRecentOrders()
                } else {
                    DeepLinkRouter.resolveDeepLink(
                        activity,
                        item.actionURL,
                        item.title
                    )?.let { intent ->
                        activity.startActivity(intent)
                    }
                }
            }
        }
    }
}
