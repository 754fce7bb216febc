/*
 * When invoked for one SKU, the binder reports that SKU as selected if there is no saved scroll
 * position. It then builds a QuaretiaAdapter over the image and video list, whose image tap goes
 * to the host's onProductImageClicked. It fills and styles the indicator dots and sets up the
 * horizontal list with page snapping and an ImpressionScrollListener, which reports later swipes
 * through onSkuSelected. The dots start at position 0 and move to the saved position only when
 * that position is restored.
 */
package app.banner2

import android.content.Context
import android.util.TypedValue
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import app.homepage.quaretia.ProductActionListener
import app.homepage.quaretia.QuaretiaAdapter
import app.pref.ViewHelper
import app.quaretia.view.AppUtils
import com.bumptech.glide.SharedAppState
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dpdp.zoomimage.model.ImageVideoListData
import java.util.ArrayList

/**
 * Runs as a function to set up the sponsored card's image list, its indicator dots and the scroll
 * reporting for one SKU (the sponsored form of ProductRowInitializer).
 */
class SkuActionsBinder(
    private val host: SponsoredProductViewHolder,
    private val context: Context,
    private val skuList: ArrayList<ImageVideoListData>,
    private val hasInvType: Boolean,
    private val sku: ProductSKU,
    private val resp: PLPProductResp,
    private val clickListener: ProductActionListener?,
    private val scrollPosition: Int,
    private val onSkuSelected: (productSkuUnqId: String?, variantPosition: Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        val skuUniqueID = sku.skuUniqueID
        // With no saved position a non-blank SKU is reported once, at position 0.
        if (scrollPosition == -1 && !skuUniqueID.isNullOrBlank()) {
            onSkuSelected.invoke(skuUniqueID, 0)
        }
        val imageAdapter = QuaretiaAdapter(
            skuList, hasInvType, sku, resp, clickListener, false,
            ProductActionFunction(4, host, SponsoredProductViewHolder::class.java, "onProductImageClicked", "onProductImageClicked(Lin/dmart/dataprovider/model/dpdp/ProductSKU;Lin/dmart/dataprovider/model/plp_v2/PLPProductResp;Lin/dmart/adapters/ProductListRVAdapter\$ProductClicked;Z)V", 0, 3)
        )
        val binding = host.binding
        val indicators = binding.indicatorLayout as LinearLayout
        AppUtils.showImagePreviews(indicators, skuList)
        AppUtils.updateIndicatorStyles(indicators, 0, host.selectedIndicatorColor, host.unselectedIndicatorColor)
        // 10 dp is converted to pixels and cut to whole pixels, and that value is used for all
        // eight corner radii of the indicator background.
        val radiusPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, context.resources.displayMetrics).toInt().toFloat()
        ViewHelper.setCornerBackground(indicators, "", host.indicatorBgColor, FloatArray(8) { radiusPx }, 1.0f)
        binding.productImageList.apply {
            adapter = imageAdapter
            // The orientation value 0 is LinearLayoutManager.HORIZONTAL, so the images page
            // sideways.
            layoutManager = LinearLayoutManager(context, 0, false)
            // PagerSnapHelper.attachToRecyclerView throws if a fling listener is already set, so
            // binding the same list again would crash without this step.
            if (onFlingListener != null) setOnFlingListener(null)
            PagerSnapHelper().attachToRecyclerView(this)
            // Old scroll listeners are removed first, so a recycled list stops reporting through
            // listeners left from an earlier SKU.
            clearOnScrollListeners()
            addOnScrollListener(ImpressionScrollListener(host, sku, AppUtils(), skuList, skuUniqueID, onSkuSelected, 1))
            // The saved position is restored only when it lies inside the list and is not 0.
            if (skuList.size > scrollPosition && scrollPosition > 0) {
                scrollToPosition(scrollPosition)
                AppUtils.updateIndicatorStyles(indicators, SharedAppState.pageType(skuList.size, scrollPosition), host.selectedIndicatorColor, host.unselectedIndicatorColor)
            }
        }
    }
}
