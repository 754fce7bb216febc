/*
 * Provides one RecyclerView scroll listener that several screens share. The constructor stores a
 * target and a kind, and each callback casts the target to the type that kind expects.
 * Scroll-state changes drive tab highlighting (kind 0), a banner task (kind 2) and an
 * indicator-and-marquee update (kind 7). Scroll movement drives paging and follow-up work for
 * saved lists (kind 1), product listings (kind 3) and subscribed items (kind 6). Several branches
 * detach the listener from their own recycler, and exceptions thrown inside the tasks and paging
 * checks are swallowed.
 */
package app.home.widgets

import android.text.TextUtils
import android.widget.TextView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activeorders.ui.ActiveOrderViewHolder
import app.activeorders.ui.EarliestSlotWidget
import app.banner.HeadersBuilder
import app.cart.SavedListFragment
import app.home.banner.BannerWidget
import app.listing2.ProductListingFragment
import app.listing2.productsRecycler
import app.orders.ui.ActionRunner
import `in`.dmart.notifyme.MySubscribedListActivity

/**
 * Each callback handles only its own set of kinds, so for any given kind the other callback does
 * nothing.
 */
class MultiScrollListener(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : RecyclerView.OnScrollListener() {

    /**
     * The HeadersBuilder argument is not stored. Only the widget is kept, paired with kind 7.
     */
    constructor(headersBuilder: HeadersBuilder, widget: EarliestSlotWidget) : this(widget, 7)

    override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int
    ) {
        when (kind) {
            0 -> {
                // Runs only after scrolling has come to rest.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val lm = recyclerView.layoutManager as LinearLayoutManager
                val first = lm.findFirstVisibleItemPosition()
                val last = lm.findLastVisibleItemPosition()
                if (first > last) return
                val outer = target as ProductListWidget
                // Selects each visible position in turn, so the last visible one stays selected
                for (pos in first..last) {
                    val flags = outer.selectionFlags
                    for (k in flags.indices) {
                        flags[k] = false
                    }
                    try {
                        // A position outside selectionFlags throws and is swallowed, which leaves
                        // every flag false for that pass. For example, pos 8 with 5 flags ends
                        // with nothing selected.
                        flags[pos] = true
                    } catch (e: Exception) {
                    }
                    // The adapter is notified once for each visible position, not once after the
                    // loop.
                    outer.tabAdapter?.notifyDataSetChanged()
                }
            }
            2 -> {
                // The scroll state is handed to ActionTask along with the banner widget, and any
                // failure it raises is ignored.
                val task = ActionTask(recyclerView, target as BannerWidget, newState, 2)
                try {
                    task.invoke()
                } catch (e: Exception) {
                }
            }
            7 -> {
                val lm = recyclerView.layoutManager as LinearLayoutManager?
                val first = lm?.findFirstVisibleItemPosition()
                val slotWidget = target as EarliestSlotWidget
                // The indicator is restyled on every state change, not only when idle. A null
                // layout manager gives index 0, and the hex defaults apply when widgetData leaves
                // its colours unset.
                val indicator = slotWidget.binding?.indicatorLayout as LinearLayout?
                HeadersBuilder.styleIndicatorDotsWideNullable(
                    indicator,
                    first ?: 0,
                    slotWidget.widgetData?.selectedIndicatorBg ?: "#25a541",
                    slotWidget.widgetData?.unselectedIndicatorBg ?: "#cec6ac",
                )
                if (newState == 0) {
                    // Starts the marquee on the first visible item's text once scrolling stops
                    try {
                        // A missing holder returns null, so nothing is changed. A holder of
                        // another type throws ClassCastException, which is swallowed.
                        val vh = recyclerView.findViewHolderForLayoutPosition(first ?: 0) as ActiveOrderViewHolder?
                        if (vh != null) {
                            val tv = vh.binding.subtitleView as TextView
                            tv.setSelected(true)
                            tv.setEllipsize(TextUtils.TruncateAt.MARQUEE)
                            tv.setFreezesText(true)
                            // A repeat limit of -1 makes the marquee repeat indefinitely.
                            tv.setMarqueeRepeatLimit(-1)
                            tv.setHorizontallyScrolling(true)
                            tv.setSingleLine(true)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int
    ) {
        when (kind) {
            1 -> {
                val fragment = target as SavedListFragment
                // ActionRunner kind 4 runs on every scroll with the recycler and the fragment. Its
                // failures are ignored.
                val task = ActionRunner(4, recyclerView, fragment)
                try {
                    task.invoke()
                } catch (e: Exception) {
                }
                // A refreshing fragment detaches this listener. A null binding at that point
                // throws, because this check sits outside the try.
                if (fragment.isRefreshing) {
                    val b = fragment.binding ?: throw UninitializedPropertyAccessException("binding")
                    (b.recycler as RecyclerView).removeOnScrollListener(this)
                }
            }
            3 -> {
                val pv2 = target as ProductListingFragment
                // Once shouldPaginate returns false, the listener detaches itself and no further
                // pages are requested.
                if (!pv2.shouldPaginate()) {
                    pv2.binding?.productsRecycler?.removeOnScrollListener(this)
                } else {
                    // Loads the next page once the last item becomes visible
                    if (pv2.paginationMode == 2) {
                        try {
                            val lm = recyclerView.layoutManager as LinearLayoutManager?
                            val count = pv2.products?.size ?: 0
                            // Worked case: with 20 products, no load failure and no suggestions
                            // yet, last visible position 19 triggers fetchProducts(true), while
                            // position 18 does nothing.
                            if (!pv2.loadFailed &&
                                !pv2.suggestionsLoaded &&
                                count > 0 &&
                                lm != null &&
                                lm.findLastVisibleItemPosition() == count - 1
                            ) {
                                // After an error, the flag is cleared and pageNumber is lowered by
                                // one before the fetch.
                                if (pv2.hasError) {
                                    pv2.hasError = false
                                    pv2.pageNumber = pv2.pageNumber - 1
                                }
                                pv2.fetchProducts(true)
                            }
                        } catch (e: Exception) {
                        }
                    }
                    // Detaches once suggestions have loaded. This is checked after any fetch
                    // started above.
                    if (pv2.suggestionsLoaded) pv2.binding?.productsRecycler?.removeOnScrollListener(this)
                }
            }
            6 -> {
                val sub = target as MySubscribedListActivity
                // Loads the next page once the last item becomes visible
                try {
                    val lm = recyclerView.layoutManager as LinearLayoutManager?
                    val count = sub.productList.size
                    // Same last-item test as kind 3. No page may already be requested or loading,
                    // and the last visible position must equal size - 1.
                    if (!sub.pageRequested &&
                        !sub.isLoadingMore &&
                        count > 0 &&
                        lm != null &&
                        lm.findLastVisibleItemPosition() == count - 1
                    ) {
                        // When pendingRefresh2 is set, it is cleared and currentPage is lowered by
                        // one before updateListState runs.
                        if (sub.pendingRefresh2) {
                            sub.pendingRefresh2 = false
                            sub.currentPage = sub.currentPage - 1
                        }
                        sub.updateListState()
                    }
                } catch (e: Exception) {
                }
                // While isLoadingMore is true, the listener detaches itself. A null binding here
                // throws, because this check sits outside the try.
                if (sub.isLoadingMore) {
                    val b = sub.binding ?: throw UninitializedPropertyAccessException("binding")
                    b.productRecyclerView.removeOnScrollListener(this)
                }
            }
        }
    }
}
