/*
 * Runs one listing step against a ProductListingFragment and keeps no state of its own. Every case
 * reads and changes the fragment's lists and counters directly, so the effect depends on when the
 * fragment calls it. The list cases add or remove marker rows, told apart only by
 * productSuggestionType "loadMore" or "loader". After changing products, they ask the adapter to
 * track visible impressions on the fragment's recycler. Case 2 edits the row lists and sets
 * pendingRefresh instead of touching the adapter.
 */
package app.listing2

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.cart.ScrollToPositionRunnable
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp

/**
 * One callable for several listing steps, chosen by taskType. 0 adds a load-more row, 1 shows the
 * scope chips, 2 inserts the out-of-stock block, 3 handles a load-more click, and any other value
 * adds a loader row.
 */
class PlpLoadTask(private val plpFragment: ProductListingFragment, private val taskType: Int) :
    kotlin.jvm.functions.Function0<kotlin.Unit?> {
    override fun invoke(): kotlin.Unit? {
        when (taskType) {
            0 -> {
                // Index of the last item; -1 when products is null or empty.
                val listSize = (plpFragment.products?.size ?: 0) - 1
                // Load-more rows are added only in paginationMode 1 and only while shouldPaginate
                // returns true.
                if (plpFragment.paginationMode == 1 && plpFragment.shouldPaginate()) {
                    if (plpFragment.products.isNullOrEmpty()) {
                        return kotlin.Unit
                    }
                    var isLoadMore = false
                    if (listSize > 0) {
                        isLoadMore =
                            plpFragment.products?.get(listSize)?.productSuggestionType == "loadMore"
                    }
                    // Prevents a second marker. With 10 products ending in a normal item, listSize
                    // is 9, so a load-more row is appended as item 11. The next call finds it at
                    // index 10 and adds nothing.
                    if (!isLoadMore) {
                        val plpLoadMoreResp = PLPProductResp()
                        plpLoadMoreResp.productSuggestionType = "loadMore"
                        plpFragment.products?.add(plpLoadMoreResp)
                        plpFragment.listAdapter?.trackVisibleImpressions(
                            plpFragment.binding?.recyclerC as RecyclerView?
                        )
                    }
                }
            }

            1 -> {
                plpFragment.setupScopeChips()
            }

            2 -> {
                val oosProducts = plpFragment.plpResp.oosProducts
                // The check uses the response's out-of-stock list, but the row carries the
                // fragment's own oosProducts. scrollOffset must be below 2, and each insertion
                // raises it by one.
                if ((oosProducts?.size ?: 0) > 0 && plpFragment.scrollOffset < 2) {
                    val obj = PLPProductResp()
                    obj.mLocalOosProducts = plpFragment.oosProducts
                    // The new layout stores rows as lists, so the block goes into productRows as a
                    // one-item row. The old layout puts it straight into products.
                    if (plpFragment.listAdapter?.useNewLayout == true) {
                        // An oosStartIndex inside the list inserts the block there; otherwise it
                        // is appended. With 8 rows, index 3 places it fourth, while index 12 adds
                        // it at the end as row 9.
                        if (plpFragment.oosStartIndex
                            < (plpFragment.productRows?.size ?: 0)
                        ) {
                            plpFragment.pendingRefresh = true
                            plpFragment.productRows?.add(plpFragment.oosStartIndex, arrayListOf(obj))
                        } else {
                            plpFragment.pendingRefresh = true
                            plpFragment.productRows?.add(arrayListOf(obj))
                        }
                    } else {
                        if (plpFragment.oosStartIndex
                            < (plpFragment.products?.size ?: 0)
                        ) {
                            plpFragment.pendingRefresh = true
                            plpFragment.products?.add(plpFragment.oosStartIndex, obj)
                        } else {
                            plpFragment.pendingRefresh = true
                            plpFragment.products?.add(obj)
                        }
                    }
                    plpFragment.scrollOffset++
                }
            }

            3 -> {
                // After a failed load, hasError is cleared and pageNumber steps back by one before
                // fetchProducts runs.
                if (plpFragment.hasError) {
                    plpFragment.hasError = false
                    plpFragment.pageNumber--
                }
                if (!plpFragment.suggestionsLoaded) {
                    // The fetch is issued first, so a failure in the analytics block below cannot
                    // stop it.
                    plpFragment.fetchProducts(true)
                    try {
                        val context = plpFragment.context
                        val bundle = Bundle()
                        bundle.putString("pageTitle", plpFragment.pageTitle)
                        bundle.putString("uniqueId", plpFragment.uniqueId)
                        com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                            context,
                            null,
                            null,
                            "Load_More_Click",
                            bundle,
                            102
                        )
                    } catch (e: Exception) {
                    }
                } else {
                    // When suggestions are already loaded, no fetch is made; instead, a trailing
                    // load-more row is removed if present.
                    try {
                        val listSize = (plpFragment.products?.size ?: 0) - 1
                        if (plpFragment.isLoadMoreItem(listSize)) {
                            plpFragment.products?.removeAt(listSize)
                            plpFragment.listAdapter?.trackVisibleImpressions(
                                plpFragment.binding?.recyclerC as RecyclerView?
                            )
                        }
                    } catch (e: Exception) {
                    }
                }
            }

            else -> {
                // -1 for an empty or null list, which skips the check and lets the loader be
                // added.
                val listSize = (plpFragment.products?.size ?: 0) - 1
                var isLoader = false
                // A "loader" row is added only when the last item is not already one.
                if (listSize >= 0) {
                    isLoader =
                        plpFragment.products?.get(listSize)?.productSuggestionType == "loader"
                }
                if (!isLoader) {
                    val plpLoaderResp = PLPProductResp()
                    plpLoaderResp.productSuggestionType = "loader"
                    plpFragment.products?.add(plpLoaderResp)
                    plpFragment.listAdapter?.trackVisibleImpressions(
                        plpFragment.binding?.recyclerC as RecyclerView?
                    )
                    // The target is the size after the add: 5 items plus the loader gives 6, one
                    // past the loader's index 5. Posting runs the scroll later from the recycler's
                    // message queue, after the insert.
                    val position = plpFragment.products?.size ?: 0
                    val recycler = plpFragment.binding?.recyclerC as RecyclerView?
                    if (recycler != null) {
                        recycler.post(ScrollToPositionRunnable(recycler, position, 1))
                    }
                }
            }
        }
        return kotlin.Unit
    }
}
