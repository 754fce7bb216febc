// Branches of DispatchFunction.invoke (app/homepage/quaretia/DispatchFunction.kt) that nothing in the app
// creates (the app builds DispatchFunction only with kind 10): 0 to 9 (ProductListAdapter has no
// putSkuUniqueIdPosition), 17 (app.ui.category.CategoryBrowseFragment is missing) and the chips
// branch (chipsproductlist.ChipsProductListWidgetView is missing). They stay here as they stood there,
// out of the build (build-excludes.txt).
package app.homepage.quaretia

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chips.adapter.ChipAdapter
import app.homepage.quaretia2.WidgetCallback
import app.ui.category.CategoryBrowseFragment
import chipsproductlist.ChipsProductListWidgetView
import `in`.dmart.dataprovider.model.homepage_nordetra.chipswidget.ChipBadge
import `in`.dmart.dataprovider.model.homepage_nordetra.chipswidget.ChipItem
import `in`.dmart.dataprovider.model.homepage_nordetra.chipswidget.ChipStyleData
import `in`.dmart.dataprovider.model.homepage_nordetra.chipswidget.HighlightChip
import `in`.dmart.dataprovider.model.topcat.CatArray

            /**
             * Kinds 0 through 9 all run the same call. The receiver must be a ProductListAdapter,
             * p1 a String and p2 any Number. toInt truncates toward zero, so a Double of 3.7 gives
             * position 3. A p2 that is not a Number throws ClassCastException.
             */
            0 -> ProductListAdapter.putSkuUniqueIdPosition(receiver as ProductListAdapter, p1 as String, (p2 as Number).toInt())
            1 -> ProductListAdapter.putSkuUniqueIdPosition(receiver as ProductListAdapter, p1 as String, (p2 as Number).toInt())
            2 -> ProductListAdapter.putSkuUniqueIdPosition(receiver as ProductListAdapter, p1 as String, (p2 as Number).toInt())
            3 -> ProductListAdapter.putSkuUniqueIdPosition(receiver as ProductListAdapter, p1 as String, (p2 as Number).toInt())
            4 -> ProductListAdapter.putSkuUniqueIdPosition(receiver as ProductListAdapter, p1 as String, (p2 as Number).toInt())
            5 -> ProductListAdapter.putSkuUniqueIdPosition(receiver as ProductListAdapter, p1 as String, (p2 as Number).toInt())
            6 -> ProductListAdapter.putSkuUniqueIdPosition(receiver as ProductListAdapter, p1 as String, (p2 as Number).toInt())
            7 -> ProductListAdapter.putSkuUniqueIdPosition(receiver as ProductListAdapter, p1 as String, (p2 as Number).toInt())
            8 -> ProductListAdapter.putSkuUniqueIdPosition(receiver as ProductListAdapter, p1 as String, (p2 as Number).toInt())
            9 -> ProductListAdapter.putSkuUniqueIdPosition(receiver as ProductListAdapter, p1 as String, (p2 as Number).toInt())

            /**
             * p1 is cast to a nullable CatArray, so a null category is passed on unchanged. The
             * index is taken from p2 in the same way as above.
             */
            17 -> CategoryBrowseFragment.selectCategory(receiver as CategoryBrowseFragment, p1 as CatArray?, (p2 as Number).toInt())
            else -> {
                // Every kind other than 0 to 9 and 17 lands here. p1 is read as a nullable chip
                // list, p2 as an optional callback and the receiver as the chips widget.
                val collection = p1 as List<ChipItem?>?
                val widgetCallback = p2 as WidgetCallback?
                val widgetView = receiver as ChipsProductListWidgetView
                // A null or empty list skips all setup. In that case onNoData is called only when
                // a callback was supplied; otherwise nothing happens.
                if (collection != null && !collection.isEmpty()) {
                    val chipItems = widgetView.chipItems
                    // The widget's own chip list is cleared and refilled in place rather than
                    // replaced. The adapter built below therefore works on that same list object.
                    chipItems.clear()
                    chipItems.addAll(collection)
                    // The first chip is marked selected so the row starts with one chip chosen. A
                    // null first entry is left as it is.
                    val firstChip = chipItems[0]
                    if (firstChip != null) {
                        firstChip.isSelected = true
                    }
                    // This throws NullPointerException if the widget has no host context, before
                    // any adapter is built.
                    val context = widgetView.hostContext!!
                    // If widgetData or chipsData is missing, the highlight, badge and style values
                    // are each null and reach ChipAdapter as null.
                    val highlightChip: HighlightChip? = widgetView.widgetData?.chipsData?.highlightChip
                    val chipBadge: ChipBadge? = widgetView.widgetData?.chipsData?.chipBadge
                    val chipStyleData: ChipStyleData? = widgetView.widgetData?.chipsData?.chipStyleData
                    widgetView.chipAdapter = ChipAdapter(context, chipItems, highlightChip, chipBadge, chipStyleData, widgetView.chipClickListener, 1)
                    val binding = widgetView.binding
                    // The new adapter is stored on the widget even without a binding. It is
                    // attached to a RecyclerView only when the binding exists.
                    if (binding != null) {
                        val recyclerView = binding.chipsRecyclerView as RecyclerView
                        // The list scrolls horizontally and is not reversed, so the selected first
                        // chip sits at the start.
                        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                        // Fixed size lets RecyclerView skip a full relayout of itself when the
                        // adapter's items change.
                        recyclerView.setHasFixedSize(true)
                        recyclerView.adapter = widgetView.chipAdapter
                    }
                } else if (widgetCallback != null) {
                    widgetCallback.onNoData()
                }
            }
