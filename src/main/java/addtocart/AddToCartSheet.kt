/*
 * Shows a bottom sheet with a horizontal list of rail products and handles adding a chosen SKU to
 * the cart. showDialog sets everything up. It inflates the binding, builds a CartHelper, marks one
 * product as selected, sizes the pager, wires the adapter and then shows the dialog. addSkuToCart
 * and bindProducts rely on the binding and cartHelper that showDialog sets, and trackAddToCart
 * logs an analytics event from the current widgetContext.
 */
package addtocart

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.callback.CartHelper
import app.dialogs.ActionHandler
import app.home.widgets.WidgetTask
import app.image.ImageLoaderRegistry
import app.media.extractor.DispatchRunnable
import app.pincode2.MultiActionCallback
import app.pref.SharedPrefs
import app.tags.BottomSheetOpenListener
import addtocart.ProductDetailsDismissListener as SheetDismissListener
import app.ui.adapter.MultiViewAdapter
import addtocart.AddToCartSheetBinding as ProductDetailBinding2
import app.dispatch2.ActionRunner
import cart.callback.RefreshListener
import com.google.android.play.core.appupdate.SharedHelpers
import com.bumptech.glide.SharedAppState
import `in`.dmart.DmartApplication
import `in`.dmart.R
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.plp_v2.getDefaultVariantOrFirst
import `in`.dmart.dataprovider.model.search.SkuData
import `in`.dmart.util.CenterLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.text.StringUtils
import app.errors.AppUtils

/**
 * As a RefreshListener this class does nothing on refresh except report a fallback read under the
 * "addToCart" key.
 */
class AddToCartSheet : RefreshListener {
    /**
     * Assigned only in showDialog, and each call replaces it, so any member that reads it needs
     * showDialog to have run first.
     */
    lateinit var binding: ProductDetailBinding2
    var adapter: MultiViewAdapter? = null
    @JvmField
    var variantList: ArrayList<Any>? = null
    var items: ArrayList<Any>? = null
    var cartHelper: CartHelper? = null
    var store: ImageLoaderRegistry? = null
    var selectedProduct: PLPProductResp? = null
    /**
     * Position of selectedProduct in the list given to showDialog. It is reset to 0 when no item
     * matches the requested variant.
     */
    var selectedIndex = 0
    var widgetContext: WidgetContext? = null


    override fun onRefresh() {
        SharedPrefs.reportFallbackRead(
            "addToCart",
            "Object"
        )
    }

    /**
     * categoryId is used as the event name. Example: template "TortaLio" with dynamicWidgetType
     * "combo" logs optionName "combo", and productId is the SKU's skuUniqueID.
     */
    fun trackAddToCart(
        activity: Context?,
        categoryId: String,
        firstModifiedSkusSku: ProductSKU
    ) {

        val params = Bundle()
        // The SKU's names go into the bundle under the keys "productName" and "productVariant".
        StringUtils.putSkuNames(firstModifiedSkusSku, params, "productName", "productVariant")
        params.apply {
            putString("Widget", widgetContext?.template ?: "")
            // For a TortaLio the option name comes from dynamicWidgetType, otherwise from
            // variant; with no widgetContext both fields are empty strings.
            if (widgetContext?.template == "TortaLio") {
                putString("optionName", widgetContext?.dynamicWidgetType ?: "")
            } else {
                putString("optionName", widgetContext?.variant ?: "")
            }
            putString("productId", firstModifiedSkusSku.skuUniqueID)
        }


        SharedHelpers.logEventWithMask(activity, eventName = categoryId, bundle = params)

    }

    /**
     * Only one sheet at a time: showDialog returns early while this dialog is showing.
     */
    var dialog: BottomSheetDialog? = null
    fun addSkuToCart(state: SkuData, value: String?) {
        try {
            // The context comes from the sheet's root view, so this needs a bound sheet.
            val context = binding.rootLayout.context ?: return
            // A null value means 0. A non-numeric string throws, the empty catch below absorbs it,
            // and nothing is added.
            val expressFlow = value?.toInt() ?: 0
            cartHelper?.addToCart(
                context,
                -1,
                state,
                expressFlow,
                ActionHandler(16, context, this, false)
            )
        } catch (e: Exception) {
        }
    }


    /**
     * The wishlist button is hidden on every call. A null list also hides the colour options and
     * skips binding.
     */
    fun bindProducts(item: Context, b: List<Any>?) {

        AppUtils.hideView(binding.wishlistButton)
        if (b == null) {
            AppUtils.hideView(binding.colorOptions)
            return
        }

        val bindTask = ActionRunner(this, item, b, 16)
        try {
            bindTask.invoke()
        } catch (e: Exception) {
        }
    }

    /** The rail products' sheet as the home tabs open it (ClickHandler kind 12). */
    fun show(context: Context?, itemBean: WidgetContext?, products: ArrayList<out Any?>, variant: String?, onDismissed: () -> Unit) =
        showDialog(context, itemBean, ArrayList<Any>(products.filterNotNull()), variant, onDismissed)

    fun showDialog(
        context: Context?,
        itemBean: WidgetContext?,
        commonItemList: ArrayList<Any>,
        variant: String?,
        onDismissed: (() -> Unit)
    ) {
        // A null context also means no sheet is built.
        if ((dialog != null && dialog!!.isShowing) || context == null) return
        dialog = BottomSheetDialog(context, R.style.DialogStyleBottom)
        binding =
            ProductDetailBinding2.inflate(LayoutInflater.from(context))
        // Shared preferences for the cart are created once and reused
        if (SharedAppState.cartPrefs == null) {
            // Created once and shared through SharedAppState. If appContext is null it stays null
            // and is tried again on the next call.
            SharedAppState.cartPrefs = DmartApplication.appContext?.getSharedPreferences("addToCart", Context.MODE_PRIVATE)
        }
        // A fresh CartHelper is built for every sheet, with this object as its listener.
        cartHelper = CartHelper.create(
            SharedAppState.cartPrefs,
            SharedPrefs.prefs,
            this,
            SharedPrefs.isReady()
        )
        this.widgetContext = itemBean
        variantList = ArrayList()
        selectedProduct = null
        // Marks the item whose default-or-first variant ID equals variant and clears the flag on
        // the rest. Example: IDs A, B, C with variant "B" select index 1. If several items match,
        // the last one becomes selectedProduct.
        for ((i,item) in commonItemList.withIndex()) {
            if ((item as PLPProductResp?)?.getDefaultVariantOrFirst()?.skuUniqueID == variant) {
                item.isProductSelected = true
                selectedProduct = item
                selectedIndex = i
            } else if (item?.isProductSelected == true) {
                item.isProductSelected = false
            }
        }

        // With no match, the first item is selected at index 0. With an empty list,
        // selectedProduct stays null.
        if (selectedProduct == null || selectedIndex < 0 || selectedIndex >= commonItemList.size) {
            (commonItemList.getOrNull(0) as PLPProductResp?)?.isProductSelected = true
            selectedProduct = commonItemList.getOrNull(0) as PLPProductResp?
            selectedIndex = 0
        }

        (commonItemList.getOrNull(selectedIndex) as PLPProductResp?)?.isProductSelected = true
        // The cart state is marked on the product. Note that selectedProduct becomes null whenever
        // cartHelper is null.
        selectedProduct = cartHelper?.let { selectedProduct?.also { CartHelper.markCartItems(it) } }

        // The selected product's default-or-first variant, handed to the selection task and to
        // both dialog listeners.
        val style =
            selectedProduct.getDefaultVariantOrFirst()


        // Pager height follows the screen width less a 24dp margin
        try {
            // Example: a 1080px-wide screen at density 3 gives a 72px margin, so the pager is
            // 1008px tall.
            val system = Resources.getSystem()
            val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24.0f, system.displayMetrics)
            val screenWidth = system.displayMetrics.widthPixels
            val pagerHeight = screenWidth - margin
            val pager = binding.sizeOptionThree
            try {
                val params = pager.layoutParams as ConstraintLayout.LayoutParams
                params.height = pagerHeight.toInt()
                pager.layoutParams = params
            } catch (e: Exception) {
            }
        } catch (e: Exception) {
        }
        // Any failure in this task is swallowed, and setup continues.
        val selectionTask = WidgetTask(this, style, context, dialog, 4)
        try {
            selectionTask.invoke()
        } catch (e: Exception) {
        }
        val activity = context
        // The adapter holds the same list, so the isProductSelected flags set above drive how it
        // draws.
        adapter = MultiViewAdapter(
            commonItemList, MultiActionCallback(
                commonItemList, this, context, 2
            ), 11
        )
        val linearLayoutManager = CenterLayoutManager(context, RecyclerView.HORIZONTAL)
        binding.specsText.apply {
            isNestedScrollingEnabled = false
            this.adapter = this@AddToCartSheet.adapter
            layoutManager = linearLayoutManager
        }
        if (selectedIndex >= 0) {
            try {
                // Posting defers the work until the list view has been laid out.
                binding.specsText.post(DispatchRunnable(false, this))
            } catch (e: Exception) {
            }
        }
        // With one product or none there is nothing to switch between, so sizeOptionOne is hidden.
        if (commonItemList.size <= 1) {
            AppUtils.hideView(binding.sizeOptionOne)
        } else {
            AppUtils.showView(binding.sizeOptionOne)
        }
        dialog?.setContentView(binding.rootLayout)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        val sheet = dialog
        try {
            // The show listener must be set before show() so that it fires for this opening. The
            // dismiss listener gets onDismissed along with the selected variant.
            sheet?.setOnShowListener(BottomSheetOpenListener(this, activity, style, 1))
            sheet?.show()
            sheet?.setOnDismissListener(SheetDismissListener(this, activity, onDismissed, style))
        } catch (e: Exception) {
        }
    }


}
