/*
 * Watches a scrolling image RecyclerView and, each time scrolling comes to rest, reads the first
 * visible position. It passes that position with the SKU to SharedAppState.trackProductImageScroll
 * and restyles the indicator row from SharedAppState.pageType(items.size, position). Each
 * constructor fills exactly one of target, target2 or target3 and sets mode to match, so
 * onScrollStateChanged can pick its branch and dereference that holder with !!. Modes 0 and 1 then
 * report the position through the callback under key. Mode 2 has no callback and writes the
 * position into a map held by its WidgetHandler.
 */
package app.banner2

import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FullItemBinding
import app.quaretia.view.AppUtils
import app.net.WidgetHandler
import com.bumptech.glide.SharedAppState
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import java.util.ArrayList
import `in`.dmart.dpdp.zoomimage.model.ImageVideoListData as SkuImage

class ImpressionScrollListener :
    RecyclerView.OnScrollListener {
    /**
     * Needed at scroll time: a null sku makes sku!! throw inside the guarded block, so the
     * listener returns without restyling indicators or reporting a position.
     */
    private val sku: ProductSKU?
    val items: ArrayList<SkuImage>
    /**
     * Null only in mode 2; modes 0 and 1 store the passed lambda here by casting it to
     * Function2<String, Int, Unit>.
     */
    private val callback: Function2<String, Int, Unit>?
    private var target: ProductCardHolder?
    private var target2: SponsoredProductViewHolder?
    private var target3: WidgetHandler?
    private var indicatorBinding: FullItemBinding?
    private var mode = 0 // 0: ProductCardHolder, 1: SponsoredProductViewHolder, 2: WidgetHandler
    /**
     * Keys the reported position; a null or blank key skips only the report step, not the tracking
     * or indicator styling.
     */
    val key: String?

    // Constructor for the product card holder
    constructor(
        holder: ProductCardHolder,
        sku: ProductSKU?,
        productImage: AppUtils,
        items: ArrayList<SkuImage>,
        key: String?,
        callback: (String?, Int) -> Unit
    ) : super() {
        // Only the field that matches mode is non-null; the others are cleared so each branch
        // dereferences exactly one holder.
        this.target = holder
        this.target2 = null
        this.target3 = null
        this.indicatorBinding = null
        this.sku = sku
        this.items = items
        this.key = key
        this.mode = 0
        this.callback =
            callback as Function2<String, Int, Unit>
    }

    // Constructor for the sponsored product holder
    constructor(
        holder: SponsoredProductViewHolder,
        sku: ProductSKU?,
        productImage: AppUtils,
        items: ArrayList<SkuImage>,
        key: String?,
        callback: (String?, Int) -> Unit,
        kind: Int
    ) : super() {
        this.target2 = holder
        this.target = null
        this.target3 = null
        this.indicatorBinding = null
        this.sku = sku
        this.items = items
        this.key = key
        this.mode = 1
        this.callback =
            callback as Function2<String, Int, Unit>
    }

    /**
     * Widget variant: takes the indicator binding instead of a callback, so positions go to the
     * handler's map rather than to a lambda.
     */
    constructor(
        holder: WidgetHandler,
        sku: ProductSKU?,
        productImage: AppUtils,
        items: ArrayList<SkuImage>,
        key: String?,
        binding: FullItemBinding,
        kind: Int
    ) : super() {
        this.target3 = holder
        this.target2 = null
        this.target = null
        this.indicatorBinding = binding
        this.sku = sku
        this.items = items
        this.key = key
        this.mode = 2
        this.callback = null
    }

    // Once scrolling settles, tracks the first visible image, refreshes the indicators and reports the position
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // The three branches run the same steps and differ only in which holder supplies the
        // indicator layout and colors, and in where the position is reported.
        when (mode) {
            0 -> {
                // Dragging and settling states are ignored, so tracking runs once per completed
                // scroll rather than on every state change.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val size = items.size
                    // Dereferenced before the try, so a null target propagates out of the listener
                    // instead of being caught.
                    val h = target!!
                    var currentPosition = 0
                    try {
                        val ctx = recyclerView.context
                        // Falls back to 0 when no layout manager is set; a layout manager of
                        // another type makes the cast throw and the handler return.
                        // RecyclerView.NO_POSITION (-1) is passed on unchanged. Example: with 5
                        // items and the third image first visible, position is 2, pageType(5, 2)
                        // drives the indicators and 2 is reported.
                        currentPosition =
                            (recyclerView.layoutManager as LinearLayoutManager?)
                                ?.findFirstVisibleItemPosition() ?: 0
                        SharedAppState.trackProductImageScroll(
                            ctx,
                            sku!!,
                            currentPosition
                        )
                        val page = SharedAppState.pageType(size, currentPosition)
                        AppUtils.updateIndicatorStyles(
                            h.binding.indicatorLayout,
                            page,
                            h.selectedIndicatorColor,
                            h.unselectedIndicatorColor
                        )
                    } catch (ignore: Exception) {
                        // Any failure in tracking or styling ends the handler here, so a position
                        // is reported only after both succeed.
                        return
                    }

                    // isNullOrBlank smart-casts key to non-null for the report below.
                    if (key.isNullOrBlank()) return
                    try {
                        // Exceptions from the callback are swallowed, so a failing consumer cannot
                        // break scroll dispatch.
                        callback!!.invoke(key, currentPosition)
                    } catch (ignore: Exception) {

                    }
                }
            }

            1 -> {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val size = items.size
                    var currentPosition = 0
                    try {
                        val ctx = recyclerView.context
                        currentPosition =
                            (recyclerView.layoutManager as LinearLayoutManager?)
                                ?.findFirstVisibleItemPosition() ?: 0
                        SharedAppState.trackProductImageScroll(
                            ctx,
                            sku!!,
                            currentPosition
                        )
                        val page = SharedAppState.pageType(size, currentPosition)
                        // Unlike mode 0, the holder is fetched inside the try, so a null target2
                        // is caught and returns.
                        val h = target2!!
                        AppUtils.updateIndicatorStyles(
                            h.binding.indicatorLayout as LinearLayout,
                            page,
                            h.selectedIndicatorColor,
                            h.unselectedIndicatorColor
                        )
                    } catch (ignore: Exception) {
                        return
                    }

                    if (key.isNullOrBlank()) return
                    try {
                        callback!!.invoke(key, currentPosition)
                    } catch (ignore: Exception) {

                    }
                }
            }

            2 -> {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val size = items.size
                    val h = target3!!
                    var currentPosition = 0
                    try {
                        val ctx = recyclerView.context
                        currentPosition =
                            (recyclerView.layoutManager as LinearLayoutManager?)
                                ?.findFirstVisibleItemPosition() ?: 0
                        SharedAppState.trackProductImageScroll(
                            ctx,
                            sku!!,
                            currentPosition
                        )
                        val page = SharedAppState.pageType(size, currentPosition)
                        // The handler's data and model are cast to String and passed in the
                        // selected and unselected color slots used by the other branches.
                        AppUtils.updateIndicatorStyles(
                            indicatorBinding!!.leftRow,
                            page,
                            h.data as String,
                            h.model as String
                        )
                    } catch (ignore: Exception) {
                        return
                    }

                    if (key.isNullOrBlank()) return
                    // Puts the position under key in the handler's context map, replacing any
                    // earlier value for that key, so only the latest resting position per list is
                    // kept.
                    try {
                        (h.context as LinkedHashMap<String, Int>).put(key, currentPosition)
                    } catch (ignore: Exception) {

                    }
                }
            }
        }
    }
}
