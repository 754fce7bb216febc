/*
 * Switches the search screen between bundled fallback suggestion widgets, a shimmer placeholder
 * and the loaded content, depending on the kind given at construction. Kind 0 parses a JSON asset
 * with Gson, filters its widgets and passes them with their widget data to the handler's
 * reloadCallback. The other kinds only toggle two views taken from the handler's binding.
 */
package app.list.base

import android.support.v4.media.session.AppViewHelpers
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.AppHelpers
import com.google.gson.Gson
import app.ui.binding.ShimmerBinding
import app.ui.binding.ShimmerContentBinding
import app.errors.AppUtils as CommonUtils
import com.facebook.shimmer.ShimmerFrameLayout
import `in`.dmart.dataprovider.model.searchsuggestion.SearchSuggestionResponse
import `in`.dmart.dataprovider.model.homepage_nordetra.HomePageDataWidgets

// 0: shows the fallback suggestions bundled in the assets, 1: shows the shimmer, any other kind: shows the content.
class SearchSectionUpdater(val searchActionHandler: SearchActionHandler, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val json = CommonUtils.readAssetText("search_on_response_failure.json")
                val response = CommonUtils.parseJson(
                    SearchSuggestionResponse::class.java,
                    Gson(),
                    json
                ) as SearchSuggestionResponse?
                val widgetData = response?.searchSuggestionPage?.searchSuggestionWidgetData
                // If there is no response, suggestion page or widget data, the screen is left
                // unchanged.
                if (widgetData != null) {
                    // A null widgetsList becomes an empty list, so the filter and the emptiness
                    // check below never receive null.
                    var widgetsList: List<HomePageDataWidgets?> = widgetData.widgetsList ?: emptyList()
                    // If filtering throws, the unfiltered list is used, so one failing filter does
                    // not discard the whole fallback.
                    try {
                        widgetsList = AppHelpers.filterHomePageWidgets(widgetsList)
                    } catch (e: Exception) {
                        // keep the unfiltered list
                    }
                    // The reload runs only when at least one widget remains after filtering.
                    if (widgetsList.isNotEmpty()) {
                        searchActionHandler.reloadCallback.invoke(widgetData, widgetsList)
                    }
                }
            }
            1 -> {
                val binding = searchActionHandler.binding
                // Both states share these views; kind 1 and the other kinds apply the same two AppViewHelpers
                // calls with the targets swapped.
                val parent = (binding.scrollableView as ShimmerContentBinding).topRightImage as ConstraintLayout
                AppViewHelpers.setGone(parent)
                val shimmer: ShimmerFrameLayout = (binding.homeContent as ShimmerBinding).shimmerSecond
                AppViewHelpers.setVisible(shimmer)
            }
            else -> {
                val binding = searchActionHandler.binding
                val parent = (binding.scrollableView as ShimmerContentBinding).topRightImage as ConstraintLayout
                AppViewHelpers.setVisible(parent)
                val shimmer: ShimmerFrameLayout = (binding.homeContent as ShimmerBinding).shimmerSecond
                AppViewHelpers.setGone(shimmer)
            }
        }
    }
}
