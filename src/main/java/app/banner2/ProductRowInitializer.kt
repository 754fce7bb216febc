/*
 * Sets up a product card's horizontal image carousel. It builds a QuaretiaAdapter over the SKU's
 * image and video list, draws page indicators in the host's leftRow with the host's colours on a
 * rounded background, and attaches the list to secondList with page snapping. The class is invoked
 * as a function and reads the binding and indicator colours from the host. Page changes after
 * setup are handled by ImpressionScrollListener, which receives the same onSkuSelected callback.
 */
package app.banner2

import android.content.Context
import android.util.TypedValue

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper

import com.bumptech.glide.SharedAppState

import app.homepage.quaretia.QuaretiaAdapter
import app.homepage.quaretia.ProductActionListener
import `in`.dmart.dpdp.zoomimage.model.ImageVideoListData
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp

import java.util.ArrayList

import app.quaretia.view.AppUtils
import app.pref.ViewHelper
import app.text.StringUtils

class ProductRowInitializer(
    private val host: ProductCardHolder,
    private val context: Context,
    private val skuList: ArrayList<ImageVideoListData>,
    private val isCrossSelling: Boolean,
    private val sku: ProductSKU,
    private val resp: PLPProductResp,
    private val clickListener: ProductActionListener?,
    private val isEnabled: Boolean,
    private val scrollPosition: Int,
    private val onSkuSelected: (productSkuUnqId: String?, variantPosition: Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        val skuUniqueID = sku.skuUniqueID
        // A scrollPosition of -1 means no saved page. In that case the SKU id is reported with
        // variant position 0, but only when the id is not blank.
        if (scrollPosition == -1 && skuUniqueID != null && !StringUtils.isBlank(skuUniqueID)) {
            onSkuSelected.invoke(skuUniqueID, 0)
        }

        // Image taps go through a ProductActionFunction bound to the host and to
        // ProductCardHolder's onProductImageClicked.
        val imageAdapter = QuaretiaAdapter(
            skuList,
            isCrossSelling,
            sku,
            resp,
            clickListener,
            isEnabled,
            ProductActionFunction(4, host, ProductCardHolder::class.java, "onProductImageClicked", "onProductImageClicked(Lin/dmart/dataprovider/model/dpdp/ProductSKU;Lin/dmart/dataprovider/model/plp_v2/PLPProductResp;Lin/dmart/adapters/ProductListRVAdapter\$ProductClicked;Z)V", 0, 1)
        )

        val appUtils = AppUtils()
        val binding = host.binding

        AppUtils.showImagePreviews(binding.leftRow, skuList)

        val imageContainer = binding.leftRow

        val activeColor: String = host.selectedIndicatorColor
        val defaultColor: String = host.unselectedIndicatorColor

        // The indicators start with page 0 active.
        AppUtils.updateIndicatorStyles(
            imageContainer,
            0,
            activeColor,
            defaultColor
        )

        // 10dp is converted to pixels and truncated to a whole number; a density of 2.0 gives 20f.
        val radiusPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 10f,
            context.getResources().getDisplayMetrics()
        ).toInt().toFloat()
        // The eight entries are all equal, so every corner gets the same radius however they are
        // read.
        val backgroundRadiusArray = floatArrayOf(
            radiusPx,
            radiusPx,
            radiusPx,
            radiusPx,
            radiusPx,
            radiusPx,
            radiusPx,
            radiusPx
        )

        ViewHelper.setCornerBackground(
            imageContainer,
            "",
            host.indicatorBgColor,
            backgroundRadiusArray,
            1.0f
        )

        binding.secondList.apply {
            adapter = imageAdapter
            // An orientation of 0 is horizontal, and false means the layout is not reversed.
            layoutManager = LinearLayoutManager(context, 0, false)
            // The list may be rebound, so any fling listener left from an earlier bind is removed
            // before PagerSnapHelper().attachToRecyclerView runs.
            if (onFlingListener != null) setOnFlingListener(null)
            PagerSnapHelper().attachToRecyclerView(this)
            // Clears the scroll listeners from earlier binds so only one ImpressionScrollListener
            // reports page changes.
            clearOnScrollListeners()

            addOnScrollListener(
                ImpressionScrollListener(
                    host, sku, appUtils, skuList, skuUniqueID, onSkuSelected
                )
            )

            // A saved page is restored only when it is in range and above 0, since page 0 is
            // already the default. With 4 items, position 2 scrolls and updates the indicators,
            // while 4 is skipped.
            if (skuList.size > scrollPosition && scrollPosition > 0) {
                scrollToPosition(scrollPosition)
                AppUtils.updateIndicatorStyles(
                    imageContainer,
                    SharedAppState.pageType(skuList.size, scrollPosition),
                    activeColor,
                    defaultColor
                )
            }
        }
    }
}
