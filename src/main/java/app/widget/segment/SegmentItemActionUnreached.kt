// Branch of SegmentItemAction.invoke (app/widget/segment/SegmentItemAction.kt) that nothing in the app
// creates: type 0 (the product segment; SegmentProductHolder is missing, only TortaLioHolder creates this
// action, with type 1). It stays here as it stood there, out of the build (build-excludes.txt).
package app.widget.segment

import app.ui.listeners.DispatchRunnable
import com.bumptech.glide.ListingProductHelper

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
                products.addAll(ListingProductHelper.markBrowsingOffers(visibleProducts) ?: ArrayList())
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
