/*
 * Runs one of several UI actions, chosen by `type`, as a plain function so it can be passed
 * anywhere a `() -> Unit` is expected. Type 0 shows a single featured product and logs the click.
 * Type 1 refreshes one product item. Type 2 keeps a banner's selected index in step with its
 * horizontal scroll. Type 3 resets a listing fragment and reloads it for a chosen category or
 * brand chip, and every other value handles a finished pick-up point request. `target` is the
 * object acted on, `extra` is a payload cast per branch, and `arg` is an index or request code; a
 * mismatched combination fails with a ClassCastException.
 */
package app.home.widgets

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiManager
import app.banner2.ProductViewHolder
import app.dispatch2.ActionRunner
import app.home.banner.BannerWidget
import app.listing2.ProductListingFragment
import app.listing2.productRecyclerView
import app.listing2.sectionLayout
import app.listing2.rowLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.play.core.appupdate.SharedHelpers
import extensions.hideView
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.pickupstore.PickUpPointsResponse
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.suggestions.CategoriesSuggestionsModel
import `in`.dmart.pupselection.PickUpPointActivity
import app.ui.binding.shimmerLayout
import network.ApiResponse

class ActionTask(
    val target: Any?,
    val extra: Any?,
    val arg: Int,
    val type: Int
) : () -> Unit {

    /**
     * Takes `arg` before `extra` and forwards to the primary constructor, so both argument orders
     * build the same task.
     */
    constructor(target: Any?, arg: Int, extra: Any?, type: Int) : this(target, extra, arg, type)

    override fun invoke() {

        if (type == 0) {

            // Implementation for Task Type: 0
            val obj = target as ProductListWidget
            // `arg` must be a valid index into `masterList`, or the lookup below throws.
            obj.selectedIndex = arg

            // Apply selected theme
            obj.widgetHelper.applySelectedTheme(
                extra as LinearLayout?,
                obj.binding,
                obj.widgetTheming,
            )

            // After these steps `productList` holds only the entry at `arg`. If `productList` is
            // null nothing is shown, but the event is still logged.
            obj.productList?.clear()
            obj.promoAdapter?.notifyDataSetChanged()

            val list = obj.masterList
            obj.productList?.add(list[arg])
            obj.promoAdapter?.notifyDataSetChanged()
            (obj.binding?.progressBar as RecyclerView?)?.scheduleLayoutAnimation()
            val context: Context? = (obj.binding?.containerLayout as RelativeLayout?)?.context
            // The selected entry must be a PLPProductResp; a null name is logged as an empty
            // string.
            val productName = (list[arg] as PLPProductResp).productName
            val bundle = Bundle().apply {
                putString("productName", productName ?: "")
            }
            // The context comes from the binding's container and is null when the binding is null.
            SharedHelpers.logEventWithMask(context, null, null, "Product_Featured_Grid_Click", bundle, 102)

        } else if (type == 1) {
            (target as ProductViewHolder).controller?.notifyItemChanged(arg, extra as ProductSKU?)
        } else if (type == 2) {
            /*check if scroll possible */
            val target = target as RecyclerView
            // This is null only when no layout manager is set, and then the branch does nothing; a
            // layout manager of another type throws on the cast.
            val layoutManager = target.layoutManager as LinearLayoutManager?
            if (layoutManager != null) {
                // Positions are RecyclerView.NO_POSITION (-1) when no item is fully visible.
                val firstPos = layoutManager.findFirstCompletelyVisibleItemPosition()

                val obj = extra as BannerWidget
                // The first and last fully visible positions are stored in `itemWidth` and
                // `itemHeight`, and the last partly visible one in `padding`; `itemWidth` and
                // `itemHeight` are later passed to ActionRunner.
                obj.itemWidth = firstPos
                obj.itemHeight = layoutManager.findLastCompletelyVisibleItemPosition()
                val first = layoutManager.findFirstCompletelyVisibleItemPosition()
                val last = layoutManager.findLastCompletelyVisibleItemPosition()
                layoutManager.findFirstVisibleItemPosition()
                obj.padding = layoutManager.findLastVisibleItemPosition()
                // Only `arg` 0 changes the selection; other values just refresh the stored
                // positions.
                if (arg == 0) {
                    // When the list cannot scroll further right, the last fully visible item
                    // becomes selected; otherwise the first does. Example: items 3 to 5 fully
                    // visible at the end gives 5, and mid-scroll gives 3.
                    if (!target.canScrollHorizontally(1)) {
                        /*check selected index*/
                        val selectedIndex = obj.selectedIndex
                        // ActionRunner runs only when the selection actually changes, so repeated
                        // calls at the same position do nothing. Its exceptions are swallowed so
                        // scroll handling goes on.
                        if (selectedIndex == null || last != selectedIndex) {
                            obj.selectedIndex = last
                            try {
                                ActionRunner(obj, obj.itemWidth, obj.itemHeight, 20).invoke()
                            } catch (_: Exception) {
                            }
                        }
                    } else {
                        /*check selected index*/
                        val selectedIndex = obj.selectedIndex
                        if (selectedIndex == null || first != selectedIndex) {
                            obj.selectedIndex = first
                            try {
                                ActionRunner(obj, obj.itemWidth, obj.itemHeight, 20).invoke()
                            } catch (_: Exception) {
                            }
                        }
                    }
                }
            }
        } else if (type == 3) {
            val fragment = target as ProductListingFragment
            // Returns before touching anything when the fragment has no binding.
            val binding = fragment.binding ?: return
            // Old results and the scroll offset are cleared, and impressions are tracked for the
            // current rows before the views are hidden.
            fragment.products?.clear()
            fragment.oosProducts?.clear()
            fragment.scrollOffset = 0
            fragment.listAdapter?.trackVisibleImpressions(fragment.binding?.productRecyclerView as RecyclerView?)
            // These views are hidden here, and nothing in this branch shows them again.
            hideView(binding.scrollView as NestedScrollView)
            hideView(binding.root)
            hideView(binding.sectionLayout as LinearLayout)
            hideView(binding.rowLayout as LinearLayout)

            // Every chip is deselected first, so after the match below at most one chip is
            // selected.
            fragment.categorySuggestions?.forEach { it.isSelected = false }

            // For any other `scopeSearchType` the chips are only cleared, the list scrolls, and
            // the page resets; no load is started.
            if (fragment.scopeSearchType == "scopeSearchCategory"){
                fragment.trackScopeChipClick((extra as CategoriesSuggestionsModel?)?.categoryName)
                //To update the UI of the clicked item in Category Chip
                fragment.categorySuggestions?.firstOrNull { it.categoryId == (extra as CategoriesSuggestionsModel?)?.categoryId }?.isSelected = true
            }else if (fragment.scopeSearchType == "scopeSearchBrand"){
                fragment.trackScopeChipClick((extra as CategoriesSuggestionsModel?)?.brandName)
                //To update the UI of the clicked item in brand Chip
                fragment.categorySuggestions?.firstOrNull { it.brandName == (extra as CategoriesSuggestionsModel?)?.brandName }?.isSelected = true
            }

            (binding.listView as RecyclerView).smoothScrollToPosition(arg)

            // The chip adapter is refreshed after the selection flags change, so it draws the new
            // state.
            fragment.categoryAdapter?.notifyDataSetChanged()
            // Paging restarts at 1 for the new scope.
            fragment.pageNumber = 1
            if (fragment.scopeSearchType == "scopeSearchCategory"){
                // Category scope sets both id and name, while brand scope sets only `brandName`
                // and leaves the category fields as they were.
                fragment.categoryId = (extra as CategoriesSuggestionsModel?)?.categoryId
                fragment.categoryName = (extra as CategoriesSuggestionsModel?)?.categoryName
                fragment.loadPage(fragment.pageNumber, false)
            }else if (fragment.scopeSearchType == "scopeSearchBrand"){
                fragment.brandName = (extra as CategoriesSuggestionsModel?)?.brandName
                fragment.loadPage(fragment.pageNumber, false)
            }
        }else {
            // Any `type` outside 0 to 3 lands here, so `target` must be a PickUpPointActivity.
            val activity = target as PickUpPointActivity
            // The progress dialog and shimmer are hidden for every request code, even one neither
            // case below handles.
            activity.hideProgressDialog()
            activity.hideShimmer(activity.pupBinding.shimmerLayout as ShimmerFrameLayout)

            // A null response leaves `data` null, so `showPapsData` receives null.
            val res = extra as ApiResponse?
            // arg is the request code of the finished pick-up point call
            when (arg) {
                // Errors from `showPapsData` are swallowed so the rest of the response handling is
                // not interrupted.
                1291 -> {
                    val data = res?.body as PickUpPointsResponse?
                    activity.isNearestPupSearch = false
                    activity.hideShimmer(activity.pupBinding.shimmerLayout as ShimmerFrameLayout)
                    try {
                        activity.showPapsData(data?.listOfPickUpPoint)
                    } catch (_: Exception) {
                    }
                }

                1292 -> {
                    val data = res?.body as PickUpPointsResponse?
                    val count = data?.listOfPickUpPoint?.size ?: 0
                    if (count > 0) {
                        activity.isNearestPupSearch = true
                        activity.hideShimmer(activity.pupBinding.shimmerLayout as ShimmerFrameLayout)
                        try {
                            activity.showPapsData(data?.listOfPickUpPoint)
                        } catch (_: Exception) {
                        }
                    } else {
                        // An empty nearest-point result is logged with the user's `uniqueId`, the
                        // empty state is shown, and a fresh request is queued under code 1291, the
                        // code handled by the case above, with the activity's coordinates.
                        val bundle = Bundle().apply {
                            putString("uniqueId", activity.uniqueId)
                        }
                        SharedHelpers.logEventWithMask(activity, null, null, "Nearest_Pup_Empty", bundle, 102)
                        activity.isNearestPupSearch = false
                        activity.showNoPupState()
                        val contentView: View = activity.pupBinding.contentLayout as LinearLayout
                        try {
                            contentView.setBackgroundColor(Color.parseColor("#FFFFFF"))
                        } catch (_: Exception) {
                        }
                        // no pick-up points found, fall back to the 1291 request
                        val call = ApiManager.getApi(true).getUserPickUpPoints(activity.longitude, activity.latitude)
                        ApiManager.enqueueCall(call, activity, 1291)
                    }

                }
            }
        }
    }
}
