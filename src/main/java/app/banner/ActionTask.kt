/*
 * Runs one deferred step chosen by an integer mode, so a caller can hold it as a plain Function0
 * and invoke it later. Mode 0 reads a BannerWidget's binding, data model and widget context to log
 * a banner-view event. Modes 2 and 3 move the single selected flag in a category list, refresh
 * that list's adapter, log a click and scroll the list. Mode 1 and the fallback pass the index on
 * to a page loader or an ImageView. The target is cast on every call, so a target of the wrong
 * type for its mode makes invoke throw ClassCastException.
 */
package app.banner

import app.cart4.ProductListPresenter as PageLoader
import app.bogo2.ClassificationFragment
import app.bogo2.ClassificationFragment2
import app.bundle.Bundles
import app.readonly.ListUtils
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.dataprovider.model.bogo.ClassificationItem
import `in`.dmart.dataprovider.model.homepage_nordetra.DataModel
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext

// Deferred action; [mode] selects what is done with [target] and [index]:
//   0 = track the banner at [index] of a BannerWidget as viewed
//   1 = bind the banner at [index] on a PageLoader
//   2 = select the L2 category at [index] on a ClassificationFragment2
//   3 = select the L2 category at [index] on a ClassificationFragment
//   else = set the image resource [index] on an ImageView
class ActionTask(
    private val target: Any,
    private val index: Int,
    private val mode: Int
) : Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> {
                val bannerWidget = target as BannerWidget
                val productCardBinding4 = bannerWidget.binding
                // The binding, its root view and the view's context must all be non-null; if any
                // of them is missing, nothing is logged.
                if (productCardBinding4 != null) {
                    val eighthView: View? = productCardBinding4.eighthView as RelativeLayout?
                    if (eighthView != null) {
                        val context = eighthView.context
                        if (context != null) {
                            val bannerArray = bannerWidget.dataModel?.bannerArray
                            // With no banner array the item is null, and its title and uniqueId
                            // then go into the event as nulls.
                            val bannerItem: DataModel? = if (bannerArray != null) ListUtils.getItemAt(index, bannerArray) else null
                            val widgetContext: WidgetContext? = bannerWidget.widgetContext
                            val bundle = Bundles.of("bannerName", SharedHelpers.joinEventName(widgetContext?.template, bannerItem?.title))
                            bundle.putString("uniqueId", bannerItem?.bannerUniqueId)
                            // optionName is added only when the widget context has a variant.
                            widgetContext?.variant?.let { variant -> bundle.putString("optionName", variant) }
                            SharedHelpers.logEventWithMask(context, null, null, "Carousel_Banner_Click_View", bundle, 102)
                        }
                    }
                }
            }
            1 -> {
                (target as PageLoader).bindBanner(index)
            }
            2 -> {
                val fragment = target as ClassificationFragment2
                val list = fragment.items
                // An empty list, or an index at or past the end, makes the whole branch do
                // nothing.
                if (list.isNotEmpty() && index < list.size) {
                    // Find currently selected to check for actual change
                    val prevSelected = list.indexOfFirst { it != null && it.isSelected }
                    // Tapping the category that is already selected returns here, so it gets no
                    // refresh, no event and no scroll.
                    if (prevSelected == index) return
                    // Every flag is cleared before the new one is set, which leaves at most one
                    // item selected. For example, with items 0..3 and item 0 selected, index 2
                    // clears item 0 and marks item 2.
                    list.forEach { if (it != null) it.isSelected = false }
                    val selectedCategory: ClassificationItem? = list[index]
                    if (selectedCategory != null) selectedCategory.isSelected = true
                    fragment.adapter3?.notifyDataSetChanged()
                    fragment.getViewModel()
                    val baseActivity = fragment.callbacks
                    val title = list[index]?.titleText
                    // Event logging has its own try, so a failure there still lets the scroll
                    // below run.
                    try {
                        val bundle = Bundle()
                        // A null or blank title falls back to the index as text, so index 2 with a
                        // blank title logs pageTitle "2".
                        bundle.putString("pageTitle", if (title == null || title.isBlank()) index.toString() else title)
                        SharedHelpers.logEventWithMask(baseActivity, null, null, "CLP_L2_Click", bundle, 102)
                    } catch (e: Exception) { /* analytics must never crash the flow */ }
                    (fragment.binding.discountText as RecyclerView).smoothScrollToPosition(index)
                }
            }
            3 -> {
                val fragment = target as ClassificationFragment
                // Does the same steps as mode 2, but on the thumbnail list and its adapter.
                val list = fragment.thumbnailItems
                if (list.isNotEmpty() && index < list.size) {
                    val prevSelected = list.indexOfFirst { it != null && it.isSelected }
                    if (prevSelected == index) return
                    list.forEach { if (it != null) it.isSelected = false }
                    val selectedCategory: ClassificationItem? = list[index]
                    if (selectedCategory != null) selectedCategory.isSelected = true
                    fragment.thumbnailAdapter?.notifyDataSetChanged()
                    fragment.getViewModel()
                    val baseActivity2 = fragment.callbacks
                    val title2 = list[index]?.titleText
                    try {
                        val bundle = Bundle()
                        bundle.putString("pageTitle", if (title2 == null || title2.isBlank()) index.toString() else title2)
                        SharedHelpers.logEventWithMask(baseActivity2, null, null, "CLP_L2_Click", bundle, 102)
                    } catch (e2: Exception) { /* analytics must never crash the flow */ }
                    (fragment.binding.discountText as RecyclerView).smoothScrollToPosition(index)
                }
            }
            else -> {
                (target as ImageView).setImageResource(index)
            }
        }
    }
}
