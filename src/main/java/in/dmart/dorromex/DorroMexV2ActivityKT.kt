/*
 * Runs a reorder screen that shows either the user's past orders or, when there are none, a list
 * of recommended products. Data arrives through onResponse, which stores it in reorderList and
 * builds one of two layouts. The past-orders layout is a flat list of category header rows and
 * product rows, shown by PastOrdersAdapter. onResume, the cart callbacks and the variant sheet
 * copy cart quantities from CartManager into reorderList and then redraw the adapters. Quantity
 * taps go through onQuantityChange or onBulkAddClick into addToCart. Choosing a filter sends a new
 * request tagged 1, and its reply comes back through onResponse or onError.
 */
package `in`.dmart.dorromex

import dialogs.QuantityDialogs

import app.externalmessage.ExternalMessageCache

import address.session.DmUiHelper

import productlist.ProductCardAdapter
import productlist.ProductCardListener
import productlist.FilterCountAdapter

import variant.VariantSelectionListener
import variant.VariantSelector
import variant.VariantBottomSheet

import cart.CartManager

import listeners.BulkQuantityListener

import app.base.BaseActivity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.SharedAppState
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

import popup.FilterPopup

import network.ApiResponse

import `in`.dmart.DmartApplication
import `in`.dmart.R
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.externalMessage.PLPV2InvType
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.dorromex.DorroMexListV2
import `in`.dmart.dataprovider.model.search.SkuData
import `in`.dmart.dpdp.DynamicProductDetailActivity

import callback.ProductActionCallback

import pastorders.PastOrdersAdapter

import databinding.ActivityQuickReorderV2Binding

import network.ApiCallback
import reorderfilter.FilterOptionListener
import stockalert.StockAlertListener
import quantitylimit.QuantityLimitListener

import app.errors.AppUtils as UiUtils
import app.errors.AppUtils as CommonUtils
import app.text.StringUtils
import dialogs.ProductDialogs
import dialogs.NotifyMeDialogHolder
import notifyme.NotifyMeDialog
import notifyme.NotifyMeTask
import api.ApiManager as ApiClient

class DorroMexV2ActivityKT : BaseActivity(), ProductCardListener, VariantSelectionListener, ApiCallback,
    FilterOptionListener, BulkQuantityListener, StockAlertListener, QuantityLimitListener {

    /**
     * Set only by the view-stub inflate listener in onCreate. Until then every binding?. access in
     * this class does nothing.
     */
    private var binding: ActivityQuickReorderV2Binding? = null
    /**
     * The flat row list for the past-orders layout. The same instance is handed to
     * PastOrdersAdapter, so clearing and refilling it in onResponse changes what that adapter
     * shows.
     */
    private var productList: ArrayList<PLPProductResp>? = ArrayList()
    private var invType: PLPV2InvType? = null
    private var skuSelector: VariantSelector? = null
    private var cartManager: CartManager? = null
    private var searchPopup: PopupWindow? = null
    private var isBusy = false

    /**
     * The latest response. The refresh methods read it and write synced product lists back into
     * it. It is null before the first response, so onResume refreshes nothing then.
     */
    private var reorderList: DorroMexListV2? = null

    /**
     * True only after a response that contains a past-order list, and false after one that does
     * not.
     */
    private var hasOrders = false

    private var recommendedAdapter: ProductCardAdapter? = null
    private var pastOrdersAdapter: PastOrdersAdapter? = null
    private var filterHelper: FilterPopup? = null

    /**
     * Puts the term into a bundle and logs the event. Any exception is swallowed so that analytics
     * cannot interrupt the caller.
     */
    fun logSearchEvent(eventName: String?, searchTerm: String?) {
        try {
            val bundle = Bundle()
            bundle.putString("searchTerm", searchTerm)
            com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(this, null, null, eventName, bundle, 38)
        } catch (e: Exception) {
            // analytics failures are ignored
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // The listener is set before setContentView, so binding is captured whenever the stub
        // inflates after this point.
        viewStub?.setOnInflateListener { _, v ->
            binding = ActivityQuickReorderV2Binding.bind(v)
        }

        setContentView(R.layout.activity_dorromex_v2)
    }

    override fun onResume() {
        super.onResume()

        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, "Reorder", "DorroMexClass")

        // Fetched on every resume, before the refresh calls below. With a null cartManager, the
        // refresh methods replace product lists with null instead of syncing them.
        cartManager = CartManager.getInstance(this)

        // Cart quantities are re-synced only for the section that exists. When only
        // recommendations exist, that list is refreshed; when only past orders exist, those are.
        // When both are present, both are refreshed.
        val hasProducts = reorderList?.pastOrders?.orderList != null || reorderList?.recommendedProducts?.products != null

        // Before any response, reorderList is null, so hasProducts is false and nothing is
        // refreshed.
        if (hasProducts) {
            if (reorderList?.pastOrders?.orderList == null) {
                refreshRecommendedProducts()
            } else if (reorderList?.recommendedProducts?.products == null) {
                refreshPastOrders()
            } else {
                refreshRecommendedProducts()
                refreshPastOrders()
            }
        }
    }

    /**
     * Request code 1, the filter request, shows a configured or fallback toast. Every other code
     * goes to the shared API error handler. The loader is hidden first, so the spinner from
     * showLoader never stays up.
     */
    override fun onError(body: ErrorBody?, i: Int) {
        hideLoader()

        if (i == 1) {
            val commonError = DmUiHelper.getCommonErrorsValidations()
            val configMessage = commonError?.somethingWentWrong
            // The configured text is used only when it is non-null and has a non-zero length.
            // Otherwise the string resource is used, or "" if the application is null.
            val message = if (configMessage == null || CommonUtils.lengthOf(configMessage) == 0)
                SharedAppState.application?.getString(R.string.something_went_wrong_4_you) ?: ""
            else configMessage
            UiUtils.showToast(message, 0)
        } else {
            UiUtils.handleApiError(this, body, i, false, true)
        }
    }

    override fun onResponse(response: ApiResponse?, i: Int) {
        hideLoader()

        // A null response leaves reorderList null, which takes the no-orders branch. A non-null
        // data object of another type makes this cast throw.
        reorderList = response?.data as DorroMexListV2?

        if (reorderList?.pastOrders?.orderList == null) {

            // This event is logged every time a response has no past-order list.
            com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                this, null, null,
                com.google.android.play.core.appupdate.SharedHelpers.joinEventName("Quick_reorder", "Quick_Reorder_Most_Popular"),
                null, 54
            )
            val recommendedProducts = reorderList?.recommendedProducts

            // The empty-orders container and its empty view are shown whether or not there are
            // recommendations.
            binding?.noOrdersLayout?.noOrdersContainer?.visibility = View.VISIBLE
            binding?.noOrdersLayout?.emptyOrdersView?.emptyView?.visibility = View.VISIBLE

            val recommendedProduct = recommendedProducts?.products
            if (!recommendedProduct.isNullOrEmpty()) {
                binding?.noOrdersLayout?.recommendedHeader?.headerContainer?.visibility = View.VISIBLE
                // The adapter holds its own ArrayList of the recommended products. The method
                // reference lets it ask this activity to redraw both lists.
                recommendedAdapter = ProductCardAdapter(
                    ArrayList(recommendedProduct),
                    "savings",
                    this,
                    null,
                    this::updateFromPromoBottomSheet
                )
                binding?.noOrdersLayout?.rvRecommended?.adapter = recommendedAdapter
                binding?.noOrdersLayout?.recommendedHeader?.tvHeader?.text = recommendedProducts?.headerName
            } else {
                binding?.noOrdersLayout?.recommendedHeader?.headerContainer?.visibility = View.GONE
            }

            // Syncs cart quantities into the recommendations right after the adapter is attached.
            refreshRecommendedProducts()
            hasOrders = false
            // Without past orders, the filter and search areas are hidden.
            binding?.filterLayout?.visibility = View.GONE
            binding?.searchLayout?.visibility = View.GONE
        } else {
            hasOrders = true

            binding?.filterLayout?.visibility = View.VISIBLE
            // A new filter popup and PopupWindow are built on every response with orders. Touching
            // outside the window dismisses it.
            filterHelper = FilterPopup(this, this)
            searchPopup = PopupWindow(filterHelper?.binding?.popupRoot, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            searchPopup!!.isOutsideTouchable = true

            // Clearing first stops a later response, such as one after a filter change, from
            // appending to the old rows.
            productList?.clear()

            binding?.noOrdersLayout?.noOrdersContainer?.visibility = View.GONE

            binding?.tvLastOrders?.let { headerTextView ->
                val configText = ExternalMessageCache.getCachedMessage()?.dorroMexPage?.showLastOrderText
                val showLastOrderText = if (configText == null || CommonUtils.lengthOf(configText) == 0)
                    SharedAppState.application?.getString(R.string.show_last_orders) ?: ""
                else configText

                // Reads the stored filter choice from private preferences. If the application
                // context is null, the lookup yields null.
                val sharedPrefsOrder = if ("Reorder.FilterOption".isBlank() || "Reorder.FilterOption".isBlank()) null else DmartApplication.appContext?.getSharedPreferences("Reorder.FilterOption", 0)
                val reorderCount = sharedPrefsOrder?.getString("Reorder.FilterOption", null)

                // The #ORDER token in the header template is replaced with the stored value. If
                // nothing is stored or the value is empty, "3" is used.
                val number = if (reorderCount.isNullOrEmpty()) "3" else reorderCount
                headerTextView.text = showLastOrderText.replace("#ORDER", number)
            }

            // Each non-null order with at least one product adds a header row, which carries only
            // its category fields, followed by its products. For example, categories with 2 and 3
            // products give 2 + 3 + 2 = 7 rows.
            reorderList?.pastOrders?.orderList?.forEach { item ->
                if (item != null && !item.products.isNullOrEmpty()) {
                    productList?.add(PLPProductResp().apply {
                        categoryId = item.categoryId
                        categoryname = item.categoryname
                        categoryOrderCount = item.categoryOrderCount
                    })
                    productList?.addAll(item.products?.let { ArrayList(it) } ?: arrayListOf())
                }
            }

            // This row is always appended, even when no order added rows, so the list has at least
            // one entry. With the example above there are 8 rows.
            productList?.add(PLPProductResp().apply { categoryname = "Dummy" })

            binding?.tvTotalItems?.let { footerTextView ->
                val configText = ExternalMessageCache.getCachedMessage()?.dorroMexPage?.totalItemsShowText
                val totalItemsText = if (configText == null || CommonUtils.lengthOf(configText) == 0)
                    SharedAppState.application?.getString(R.string.total_items_dorromex) ?: ""
                else configText

                // String interpolation turns a null totalRecords into the text "null" before it
                // replaces #Count.
                val totalRecords = "${reorderList?.pastOrders?.totalRecords}"
                footerTextView.text = totalItemsText.replace("#Count", totalRecords)
            }

            val orderList = reorderList?.pastOrders?.orderList?.let { ArrayList(it) }

            val showHeaderConfig = ExternalMessageCache.getCachedMessage()?.dorroMexPage?.isShowHeader
            // Headers are enabled only when the resolved value equals exactly "true".
            val showHeader = if (showHeaderConfig == null || CommonUtils.lengthOf(showHeaderConfig) == 0)
                SharedAppState.application?.getString(R.string.is_show_header) ?: ""
            else showHeaderConfig

            // Besides the flat rows, the adapter receives a separate copy of the order list and
            // the redraw callback.
            pastOrdersAdapter = PastOrdersAdapter(
                productList, orderList, invType, "true".equals(showHeader), this, this::updateFromPromoBottomSheet
            )

            binding?.rvPastOrders?.let {
                with(it) {
                    layoutManager = LinearLayoutManager(context)
                    adapter = pastOrdersAdapter
                    visibility = View.VISIBLE
                }
            }

            filterHelper?.let {
                // The filter options list is built from the response's filter count and the
                // popup's own listener.
                val dropdownList = FilterCountAdapter(it, reorderList?.filterOptions?.count, it.listener)
                it.binding?.rvFilterOptions?.let { recyclerView ->
                    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                    recyclerView.adapter = dropdownList
                }
            }

            // Syncs cart quantities into every order after the adapter is attached.
            refreshPastOrders()

            val searchConfig = ExternalMessageCache.getCachedMessage()?.dorroMexPage?.searchEnabled
            val isSearchEnabled = if (searchConfig == null || CommonUtils.lengthOf(searchConfig) == 0)
                SharedAppState.application?.getString(R.string.search_enabled) ?: ""
            else searchConfig

            // As with the header flag, search is shown only for the exact value "true".
            binding?.searchLayout?.visibility = if ("true" == isSearchEnabled) View.VISIBLE else View.GONE
        }

        // The search text is cleared after every response, in both branches.
        binding?.etSearch?.let {
            it.setText("")
        }
    }

    /**
     * Logs the chosen option, and any logging failure is recorded in Crashlytics rather than
     * thrown. It then shows the loader and requests the data again with code 1, so the result
     * returns to onResponse or onError.
     */
    fun onFilterOptionSelected(optionName: String?) {
        try {
            val bundle = Bundle()
            bundle.putString("optionName", optionName)
            com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(this, null, null, "Dorromex_Time_Change", bundle, 38)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        showLoader()
        ApiClient.enqueue(ApiClient.getService(true).getDorroMexDetails(optionName), this, 1)
    }

    /**
     * Empties the search box, drops the keyboard and hides the results area.
     */
    fun clearSearch() {
        binding?.etSearch?.setText("")
        hideKeyboard()
        binding?.searchResultsLayout?.visibility = View.GONE
    }

    fun hideKeyboard() {
        if (currentFocus != null) {
            // "input_method" is the value of Context.INPUT_METHOD_SERVICE. Nothing happens when no
            // view has focus.
            val manager = getSystemService("input_method") as InputMethodManager
            manager.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
        }
    }

    /**
     * Does nothing when there are no recommendations. Otherwise it syncs their quantities and
     * redraws that adapter.
     */
    fun refreshRecommendedProducts() {
        val products = reorderList?.recommendedProducts?.products
        if (products.isNullOrEmpty().not()) {

            reorderList?.recommendedProducts?.let {
                // If cartManager is null, this sets products to null instead of keeping the old
                // list.
                it.products = cartManager?.let { manager ->
                    manager.syncQuantities(products)
                    products
                }
            }

            recommendedAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Syncs each non-null order's products and then redraws. The flat productList is not rebuilt
     * here, so the adapter only sees changes made to product objects it already holds.
     */
    fun refreshPastOrders() {
        reorderList?.pastOrders?.orderList?.forEach {
            it?.let { item ->
                item.products = cartManager?.let { manager ->
                    val products = item.products
                    manager.syncQuantities(products)
                    products
                }
            }
        }

        pastOrdersAdapter?.notifyDataSetChanged()

        skuSelector?.refresh()
    }

    /**
     * Does the same recommendation sync as refreshRecommendedProducts and then refreshes the
     * selector. It does not resync past orders. Cart updates and the variant bottom sheet call it.
     */
    fun refreshAfterCartUpdate() {
        val products = reorderList?.recommendedProducts?.products
        if (products.isNullOrEmpty().not()) {

            reorderList?.recommendedProducts?.let {
                it.products = cartManager?.let { manager ->
                    manager.syncQuantities(products)
                    products
                }
            }

            recommendedAdapter?.notifyDataSetChanged()
        }

        skuSelector?.refresh()
    }

    /**
     * Copies the SKU id and prices into a SkuData. The quantity comes from the bulk helper, and
     * position -1 is passed.
     */
    override fun onBulkAddClick(i: Int, skuData: ProductSKU?) {
        com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(this, null, null, "Productcard_bulk", null, 54)
        val data = SkuData().apply {
            skuUniqueID = skuData?.skuUniqueID
            price_SALE = skuData?.priceSALE
            save_price = skuData?.savePrice
        }
        addToCart(
            data,
            CommonUtils.getBulkQuantity(skuData?.maxQuantity, data, i), -1
        )
    }

    override fun onSkuChanged(sku: ProductSKU?, productId: String) {
    }

    /**
     * A negative status is a decrement. When a minimum bulk quantity applies, the added quantity
     * is at or below it and the bulk threshold is positive, the whole added quantity is removed at
     * once. For example, with a minimum of 5 and 5 added, "-5" is sent.
     */
    override fun onQuantityChange(data: ProductSKU, status: Int, position: Int) {
        if (status < 0) {
            if (data.minBulkQuntity > 0 && data.addedQuantity <= data.minBulkQuntity && data.bulkThresholdInInt > 0) {
                addToCart(
                    SkuData().apply {
                        skuUniqueID = data.skuUniqueID
                        price_SALE = data.priceSALE
                        save_price = data.savePrice
                        maxQuantity = data.maxQuantity.toString()
                    },
                    (-data.addedQuantity).toString(), position
                )
            } else {
                // Otherwise the status itself is sent as the change, for example "-1".
                addToCart(
                    SkuData().apply {
                        skuUniqueID = data.skuUniqueID
                        price_SALE = data.priceSALE
                        save_price = data.savePrice
                        maxQuantity = data.maxQuantity.toString()
                    },
                    status.toString(), position
                )
            }
        } else {
            // For an increment, the new total is checked against the bulk quantity. With
            // bulkQuantity 6 and 5 already added, the total is 6, so the bulk dialog opens instead
            // of adding.
            val totalQuant = data.addedQuantity + 1
            if (StringUtils.isEmptyValue(data.bulkQuantity).not() && data.bulkQuantity?.toInt() != 0 && (data.bulkQuantity?.toInt()
                    ?: 0) <= totalQuant
            ) {
                ProductDialogs.showBulkQuantityDialog(this, data, this)
            } else if (android.support.v4.media.session.AppViewHelpers.needsMaxQtyPopup(totalQuant, data)) {
                QuantityDialogs.showMaxQuantityDialog(this, data, this)
            } else {
                addToCart(
                    SkuData().apply {
                        skuUniqueID = data.skuUniqueID
                        price_SALE = data.priceSALE
                        save_price = data.savePrice
                        maxQuantity = data.maxQuantity.toString()
                    },
                    status.toString(), -1
                )
            }
        }
    }

    override fun onItemClick(i: Int) {
    }

    /**
     * One shared dialog is kept in the holder and created once with position -1. The task starts
     * only when that dialog is not showing and the product has an id.
     */
    override fun onNotifyMeClick(
        productSKU: ProductSKU, product: PLPProductResp?, isFromViewMoreBottomSheet: Boolean
    ) {
        if (NotifyMeDialogHolder.instance == null) {
            val notifyMeDialog = NotifyMeDialog()
            notifyMeDialog.position = -1
            NotifyMeDialogHolder.instance = notifyMeDialog
        }
        val notifyMeDialog = NotifyMeDialogHolder.instance
        if (notifyMeDialog != null) {
            val productId = product?.productId
            val shownDialog = notifyMeDialog.dialog
            if ((shownDialog == null || !shownDialog.isShowing) && productId != null) {
                UiUtils.runOnMainThread(NotifyMeTask(notifyMeDialog, isFromViewMoreBottomSheet, this, productSKU, productId))
            }
        }
        if (notifyMeDialog != null) {
            // onResult is replaced on every call, even when no task was started.
            notifyMeDialog.onResult = ProductActionCallback(this, product, isFromViewMoreBottomSheet, 6)
        }
    }

    override fun initToolbar() = setupToolbar(this)

    /**
     * Redraws both adapters without resyncing quantities.
     */
    override fun updateFromPromoBottomSheet() {
        recommendedAdapter?.notifyDataSetChanged()

        pastOrdersAdapter?.notifyDataSetChanged()
    }

    /**
     * Only the first SKU's variantType is checked. "textImg" and "imgOnly" open a
     * VariantBottomSheet over a copy of the SKUs, which refreshes after a cart change. Every other
     * type, including no SKU at all, goes to skuSelector.
     */
    override fun onVariantClick(i: Int, productListObject: PLPProductResp) {
        val data = if (productListObject.skusList == null) null else productListObject.skusList?.getOrNull(
            0
        )
        val variantType = if (data != null && data.variantType != null) data.variantType else ""
        if ("textImg" != variantType && "imgOnly" != variantType) {
            skuSelector?.show(i, this, productListObject)
        } else {
            val skuDataList = ArrayList<ProductSKU>()
            productListObject.skusList?.let { skuDataList.addAll(it) }
            VariantBottomSheet().run {
                show(this@DorroMexV2ActivityKT, skuDataList)
                listener = { refreshAfterCartUpdate() }
            }
        }
    }

    override fun onSkuSelected(i: Int, sku: ProductSKU?) {
    }

    /**
     * Opens the detail screen with the product id and the tapped SKU's id as extras.
     */
    override fun onProductClick(productListObject: PLPProductResp, data: ProductSKU, i: Int) {
        startActivity(
            Intent(
                this, DynamicProductDetailActivity::class.java
            ).apply {
                putExtra("productid", productListObject.productId)
                putExtra("selectedSkuUniqueId", data.skuUniqueID)
            })
    }

    override fun getPageTitle() = ""

    /**
     * Logs the event, then updates the cart with refreshAfterCartUpdate as the callback. A
     * quantity string that is not an integer makes toInt throw. With a null cartManager, no update
     * is made.
     */
    fun addToCart(data: SkuData?, quantity: String, position: Int) {
        com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(this, "count", "", "Quick_Reorder_Add_To_Cart_PLP", null, 48)
        cartManager?.updateCart(position, data, quantity.toInt(), { refreshAfterCartUpdate() })
    }

}
