/*
 * Applies a tapped segment's banners to a TortaLioHolder: it picks the view-all label, records the
 * position, copies up to maxVisibleItems banners into the holder's list, then refreshes view-all
 * visibility and the selected flag of every item. Every type value takes the single else branch,
 * so holder must be a TortaLioHolder or the cast throws.
 */
package app.widget.segment

import app.menu.Orientation
import app.ui.listeners.DispatchRunnable
import com.bumptech.glide.ListingProductHelper
import `in`.dmart.R
import `in`.dmart.dataprovider.model.homepage_nordetra.tortalio.TortaLioBannerItem
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp

/**
 * Type 0 requires a SegmentProductHolder and any other type a TortaLioHolder, or the cast
 * throws. A null data or banners list returns null with nothing changed.
 */
class SegmentItemAction(val holder: Any, val type: Int) : Function2<TortaLioBannerItem, Int, Unit?> {
    override fun invoke(
        segmentItem: TortaLioBannerItem, position: Int
    ): Unit? {
        return when (type) {
            else -> segmentItem.banners?.let { list ->
                val widgetHolder = holder as TortaLioHolder
                val viewAllText = segmentItem.viewAllText
                // A non-blank viewAllText is used trimmed, e.g. " More " gives "More"; otherwise
                // the see_all string resource is used.
                val defaultLabel = if (!viewAllText.isNullOrBlank()) {
                    viewAllText.trim()
                } else {
                    widgetHolder.context.getString(R.string.see_all)
                }

                widgetHolder.selectionListener.index = position
                widgetHolder.actionUrl = segmentItem.actionURL ?: ""
                widgetHolder.title = segmentItem.title ?: ""

                // Update data source
                widgetHolder.banners.clear()
                for ((index, item) in list.withIndex()) {
                    // The full list still goes to updateViewAllVisibility below, so the label can
                    // appear when banners were cut off.
                    if (index < widgetHolder.maxVisibleItems)
                    widgetHolder.banners.add(item)
                }
                widgetHolder.tvViewAll.text = defaultLabel
                widgetHolder.itemDecoration?.notifyDataSetChanged()
                widgetHolder.updateViewAllVisibility(list)

                // Update selection state
                widgetHolder.rvL1.post(DispatchRunnable(widgetHolder, position, 9))
                widgetHolder.items.forEach { it?.isSelected = false }
                // position must be a valid index into items, or this throws after the banners were
                // already replaced.
                widgetHolder.items[position]?.isSelected = true
                if (widgetHolder.orientation == Orientation.VERTICAL) {
                    widgetHolder.secondaryItemsAdapter?.notifyDataSetChanged()
                } else {
                    widgetHolder.primaryItemsAdapter?.notifyDataSetChanged()
                }
            }
        }
    }


}
