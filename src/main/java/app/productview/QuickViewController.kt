/*
 * Holds the state of a product quick-view bottom sheet and handles API call 132. On a successful
 * response with usable product data, it finds the SKU matching skuUniqueId, runs TaltaViaTask on
 * it and shows the dialog with the binding's container as its content. binding must be set before
 * refreshPager, showSkuDialog or either callback runs, because quickViewBinding dereferences it
 * with !!. playerViews is the list MediaPagerAdapter fills with video views, and pauseAllVideos
 * walks it.
 */
package app.productview

import com.google.gson.Gson
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.material.bottomsheet.BottomSheetDialog
import addtocart.TaltaViaTask
import android.view.View
import android.widget.ImageView
import app.base.BaseActivity
import app.callback.CartHelper
import com.bumptech.glide.SharedAppState
import com.google.android.exoplayer2.ui.StyledPlayerView
import address.session.DmUiHelper
import app.core2.DispatchHolder
import app.ui.binding.ProductCardBinding2
import app.imagezoom.ImageVideoListAdapter
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.dpdp.DynamicPDPResponse
import `in`.dmart.dataprovider.model.dpdp.ProductData
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dpdp.zoomimage.model.ImageVideoListData
import network.ApiCallback
import network.ApiResponse
import app.tags.BottomSheetOpenListener
import app.errors.AppUtils as ViewUtils
import app.errors.AppUtils

class QuickViewController : ApiCallback {
    var adapter: ImageVideoListAdapter? = null
    var items: ArrayList<ImageVideoListData?>? = null

    /** The thumbnail strip's items and adapter, under the names the quick-view bind (WidgetTask kind 8) uses. */
    @Suppress("UNCHECKED_CAST")
    val videoItems: ArrayList<ImageVideoListData>? get() = items as ArrayList<ImageVideoListData>?
    var videoAdapter: ImageVideoListAdapter?
        get() = adapter
        set(value) {
            adapter = value
        }

    /** Marks the selected thumbnail again and scrolls the strip to it. */
    fun refreshVideos() = refreshPager()
    /** The sheet's views (QuickViewBinder builds them). */
    @JvmField
    var binding: ProductCardBinding2? = null
    /**
     * Throws NullPointerException while binding is null; onError catches it, but refreshPager,
     * showSkuDialog and onResponse let it propagate.
     */
    val quickViewBinding: ProductCardBinding2 get() = binding!!
    @JvmField
    var dataSource: DispatchHolder? = null
    @JvmField
    var selectedIndex: Int = 0
    @JvmField
    var playerViews: ArrayList<StyledPlayerView?>? = null
    var count: Int = 0
    @JvmField
    var dialog: BottomSheetDialog? = null
    @JvmField
    var skuUniqueId: String? = null
    @JvmField
    var isActive: Boolean = false
    @JvmField
    var pdpController: CartHelper? = null
    /**
     * Only its isNotified flag is read, to carry onto the SKU found in showSkuDialog; null counts
     * as false.
     */
    @JvmField
    var lastSku: ProductSKU? = null

    /**
     * With no adapter only the scroll happens, still to selectedIndex.
     */
    fun refreshPager() {
        if (adapter != null) {
            adapter!!.selectedPosition = selectedIndex
            adapter!!.notifyDataChanged()
        }
        quickViewBinding.listView.scrollToPosition(selectedIndex)
    }

    /**
     * Pauses without releasing, so playback can resume from the same point. Null entries and views
     * whose player was detached are skipped, and the badge stored in each view's tag is shown
     * again.
     */
    fun pauseAllVideos() {
        try {
            if (playerViews != null) {
                for (p in playerViews!!) {
                    if (p != null && p.player != null && (p.player as ExoPlayer).isPlaying()) {
                        (p.player as ExoPlayer?)?.setPlayWhenReady(false)
                        val play = p.tag as ImageView?
                        if (play != null) play.visibility = View.VISIBLE
                    }
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Searches the given list first and, on no match, recurses into every SKU's nested sKUs.
     * Example: with a top-level SKU A whose sKUs hold B and skuUniqueId equal to B's id, the
     * top-level search fails, the recursion finds B and the dialog opens for B.
     */
    fun showSkuDialog(data: ProductData, productSKUS: List<ProductSKU?>?) {
        val loadSku = productSKUS?.find { it?.skuUniqueID == skuUniqueId }
        if (loadSku == null) {
            // look for the SKU among nested variants
            if (productSKUS != null)
                for (productSKU in productSKUS) productSKU?.let {
                    if (it.sKUs != null && it.sKUs!!.isNotEmpty()) showSkuDialog(data, it.sKUs)
                }
            return
        }
        loadSku.isNotified = lastSku?.isNotified == true
        loadSku.let {
            // Without a context nothing is shown.
            val context = quickViewBinding.container.context ?: return
            // The task gets the matched SKU but always the top-level data.sKUs, and its failure is
            // swallowed so the dialog is still configured and shown.
            val task = TaltaViaTask(this, context, it, data.sKUs, dialog, 2)
            try {
                task.invoke()
            } catch (_: Exception) {
            }

            dialog?.setContentView(quickViewBinding.container)
            dialog?.setCancelable(true)
            dialog?.setCanceledOnTouchOutside(true)

            try {
                // The show listener is set before show() so it fires for this opening; the dismiss
                // listener is set right after.
                dialog?.setOnShowListener(BottomSheetOpenListener(this, context, loadSku, 2))
                dialog?.show()
                dialog?.setOnDismissListener(DialogDismissListener(this, context, loadSku))
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Hides the progress dialog, then for call 132 toasts the configured message, falling back to
     * a string resource and then to an empty string; any other id goes to AppUtils.handleApiError.
     */
    override fun onError(errorBody: ErrorBody?, apiId: Int) {
        try {
            val context = quickViewBinding.container.context ?: return
            if (context is BaseActivity) context.hideProgressDialog()
            if (apiId == 132) {
                var message = DmUiHelper.getCommonErrorValidations()?.somethingWentWrong
                if (message == null || message.trim().isEmpty()) {
                    val appContext = SharedAppState.application
                    message = if (appContext == null) "" else appContext.getString(2131953425)
                }
                ViewUtils.showToast(message, 0)
            } else {
                AppUtils.handleApiError(context, errorBody, apiId, false, false)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Only API 132 is handled. The dialog opens only when apiResponse.httpResponse.isSuccessful is true and the
     * product data holds something.
     */
    override fun onResponse(apiResponse: ApiResponse?, apiId: Int) {
        // Other ids are ignored entirely; for 132 the progress dialog is hidden even when the
        // response fails.
        if (apiId == 132) {
            val context = quickViewBinding.container.context
            if (context == null) {
                return
            }
            if (context is BaseActivity) context.hideProgressDialog()
            if (apiResponse != null && apiResponse.httpResponse.isSuccessful) {
                val dynamicPDP = apiResponse.body as DynamicPDPResponse?
                val data: ProductData? = dynamicPDP?.dynamicPDP?.data?.productData
                // Data whose Gson().toJson form is "{}" is treated as empty. Both productId and
                // skuUniqueId must be non-empty.
                if (data != null && Gson().toJson(data) != "{}" && data.productId != null && data.productId!!.isNotEmpty() && skuUniqueId != null && skuUniqueId!!.isNotEmpty()) {
                    try {
                        // Records the product before the dialog, so it is recorded even if finding
                        // the SKU or showing the dialog fails.
                        SharedAppState.markRecentlyBoughtData(data)
                        showSkuDialog(data, data.sKUs)
                    } catch (ignored: java.lang.Exception) {
                    }
                }
            }
        }
    }
}
