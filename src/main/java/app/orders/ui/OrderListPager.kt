package app.orders.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.dmart.orders.v2.activity.MyOrderListingV2Activity

/**
 * Pages the order list: when the last rows come into view and more orders remain on the server, a
 * loading row (null) is appended and the next page is requested. Nothing is requested while a
 * page is loading or after a page failed.
 */
class OrderListPager(private val activity: MyOrderListingV2Activity) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        // Posted: the adapter may not change inside a scroll callback.
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 2) recyclerView.post { loadNextPage() }
    }

    /** Requests the next page when one remains (the scroll check above, or a posted retry). */
    fun loadNextPage() {
        val list = activity.orderList ?: return
        val loaded = list.count { it != null }
        if (activity.isLoading || activity.isLoaded || loaded == 0 || loaded >= activity.orderCount) return
        list.add(null)
        activity.adapter?.notifyItemInserted(list.size - 1)
        activity.currentPage++
        activity.fetchOrders(activity.currentPage)
    }
}
