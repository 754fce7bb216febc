package app.widget.segment

import app.menu.Orientation
import app.ui.listeners.DispatchRunnable
import com.bumptech.glide.c_2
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
            0 -> segmentItem.data?.let { data ->
                val productHolder = holder as SegmentProductHolder
                val viewAllText = segmentItem.viewAllText
                // A missing or blank viewAllText falls back to see_all. A non-blank one is
                // trimmed.
                val defaultLabel = if (!viewAllText.isNullOrBlank()) {
                    viewAllText.trim()
                } else {
                    productHolder.context.getString(R.string.see_all)
                }

                productHolder.selectionListener.index = position
                productHolder.actionUrl = segmentItem.actionURL ?: ""
                productHolder.title = segmentItem.title ?: ""

                // Update data source
                val products = productHolder.products
                products.clear()
                productHolder.productAdapter?.notifyDataSetChanged()
                val visibleProducts = ArrayList<PLPProductResp>()
                for ((index, resp) in data.withIndex()) {
                    // This keeps only non-null products among the first columnCount*2 indices.
                    // Nulls are skipped but still use up an index, e.g. columnCount 3 checks
                    // indices 0 to 5.
                    if (index < productHolder.columnCount * 2 && resp != null)
                    visibleProducts.add(resp)
                }
                products.addAll(c_2.i(visibleProducts) ?: ArrayList())
                productHolder.tvViewAll.text = defaultLabel
                productHolder.productAdapter?.notifyDataSetChanged()
                // View-all visibility is judged on the full data size, not on the trimmed list.
                productHolder.updateViewAllVisibility(data)

                // Update selection state
                productHolder.rvL1.post(DispatchRunnable(productHolder, position, 10))
                productHolder.items.forEach { it?.isSelected = false }
                // position must be a valid index into items, or this throws. Every other item is
                // deselected first, so exactly one stays selected.
                productHolder.items[position]?.isSelected = true
                // A vertical layout refreshes the secondary adapter and a horizontal one the
                // primary.
                if (productHolder.orientation == Orientation.VERTICAL) {
                    productHolder.secondaryItemsAdapter?.notifyDataSetChanged()
                } else {
                    productHolder.primaryItemsAdapter?.notifyDataSetChanged()
                }
            }

            else -> segmentItem.banners?.let { list ->
                val widgetHolder = holder as TortaLioHolder
                val viewAllText = segmentItem.viewAllText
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
                    // Banners are capped at maxVisibleItems. Unlike the product branch, null
                    // entries are kept.
                    if (index < widgetHolder.maxVisibleItems)
                    widgetHolder.banners.add(item)
                }
                widgetHolder.tvViewAll.text = defaultLabel
                widgetHolder.itemDecoration?.notifyDataSetChanged()
                widgetHolder.updateViewAllVisibility(list)

                // Update selection state
                widgetHolder.rvL1.post(DispatchRunnable(widgetHolder, position, 9))
                widgetHolder.items.forEach { it?.isSelected = false }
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
