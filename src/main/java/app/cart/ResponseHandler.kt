/*
 * Runs when a load for SavedListFragment completes, and kind selects what obj holds. kind 0 takes
 * a page of products: it drops a trailing loader row and fills or extends owner.items. Any other
 * kind takes the list of saved ids. It stores those ids, requests page 1 and attaches a paging
 * scroll listener to the recycler. The result is always Unit.
 */
package app.cart

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.functions.ResultCallback
import app.home.widgets.MultiScrollListener
import app.errors.AppUtils
import `in`.dmart.dataprovider.model.plp_v2.ProductListV2Resp
import `in`.dmart.dataprovider.model.saveforlater.GetSaveForLaterData

class ResponseHandler(val owner: SavedListFragment, val kind: Int) : ResultCallback {
    override operator fun invoke(obj: Any?): Any {
        when (kind) {
            0 -> {
val response = obj as ProductListV2Resp
                owner.isLoaded = false
                owner.showShimmer()
                try {
                    // A last row whose productSuggestionType is "loader" is removed before new
                    // products are appended. With 3 items, index 2 is checked. A list of one item
                    // keeps its only row, because the index must be above 0.
                    val loaderIndex = owner.items.size - 1
                    if (loaderIndex > 0 && owner.items[loaderIndex]?.productSuggestionType == "loader") {
                        owner.items.removeAt(loaderIndex)
                        owner.adapter?.notifyDataSetChanged()
                    }
                } catch (e: Exception) {
                }
                AppUtils.hideView(owner.binding.header as LinearLayout)
                AppUtils.showView(owner.binding.recycler as RecyclerView)
                owner.productList = response
                // Page 1 replaces the whole list, while later pages are appended to the rows
                // already there.
                if (owner.page == 1) {
                    owner.items.clear()
                    owner.adapter?.notifyDataSetChanged()
                }
                response.products?.let { owner.items.addAll(it) }
                owner.adapter?.notifyDataSetChanged()
                // Runs after every page, once the new products are in items.
                owner.reloadSavedItems()
            }
            else -> {
val response = obj as GetSaveForLaterData?
                if (response != null) {
                    val ids = ArrayList<String>()
                    response.products?.forEach { product ->
                        val uniqueId = product?.uniqueId ?: ""
                        ids.add(uniqueId)
                    }
                    AppUtils.addAllSaveForLater(ids)
                    // The page is reset to 1 before loading, so the saved-list response replaces
                    // items instead of appending.
                    owner.page = 1
                    owner.loadSavedList(1)
                    val scrollListener = MultiScrollListener(owner, 1)
                    (owner.binding.recycler as RecyclerView).addOnScrollListener(scrollListener)
                }
            }
        }
        return Unit
    }
}
