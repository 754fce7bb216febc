/*
 * Shows a collapsible cart section that lists the products in the widget data's cartDelta.
 * loadData is the entry point, and initialize must run first because every step reaches the views
 * through the nullable binding. When cartDelta is empty or any step throws, loadData hides the
 * container and asks for a retry. Otherwise it binds the texts, chooses the expanded state, logs
 * the first render, builds the product list, applies margins and shadow, and hands the root view
 * back. isExpanded and isCartRenderedV2 survive between loadData calls, and row actions are
 * forwarded to dataSource.
 */
package app.cart6

import address.session.DmUiHelper
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.homepage.quaretia2.WidgetCallback
import com.google.gson.Gson
import app.pref.SharedPrefs
import app.pref.ViewHelper
import app.ui.binding.CartExceptionV2WidgetBinding
import app.widgets.WidgetDataMapper
import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.gson.reflect.TypeToken
import `in`.dmart.dataprovider.model.dvc.CartExceptionV2WidgetData
import `in`.dmart.dataprovider.model.login.receive.LoginData
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dynamicui.checkout.ICheckoutWidgetCallbacks
import `in`.dmart.dvc.DynamicViewCartActivityKT
import dvc.cart.OutOfStockAction
import app.text.StringUtils
import extensions.hideView
import androidx.core.view.isVisible
import extensions.showView

class CartExceptionV2Widget : WidgetDataMapper() {
    /**
     * Stays null until initialize runs, so updateExpanded, bindTexts and the other helpers
     * silently do nothing before that.
     */
    var binding: CartExceptionV2WidgetBinding? = null
    var widgetData: CartExceptionV2WidgetData? = null

    var isExpanded: Boolean = false

    /** isExpanded under the name the expand toggle (ActionClickListener kind 18) uses. */
    var expanded: Boolean
        get() = isExpanded
        @JvmName("setExpandedAlias") set(value) { isExpanded = value }
    /**
     * Becomes true only after a load reaches onViewReady, and is reset on empty data or an
     * exception. The next good load therefore counts as a first render again: it logs ViewCart_OOS
     * and rereads isExceptionSectionExpanded.
     */
    var isCartRenderedV2: Boolean = false

    override fun initialize(context: Context) {
        binding = CartExceptionV2WidgetBinding.inflate(LayoutInflater.from(context))
    }

    override fun loadData(data: Any?, widgetCallback: WidgetCallback) {
        try {
            // Data that already has the widget type is used as is. Any other value, such as a
            // parsed map, goes through a Gson JSON round trip, and a parse failure lands in the
            // catch below.
            val result = (data as? CartExceptionV2WidgetData)
                ?: Gson().fromJson(Gson().toJson(data), TypeToken.get(CartExceptionV2WidgetData::class.java))
            widgetData = result
            // A null or empty cartDelta gives nothing to list, so onViewReady is never reached for
            // it.
            if (widgetData?.cartDelta.isNullOrEmpty()) {
                isCartRenderedV2 = false
                binding?.container?.hideView()
                widgetCallback.onRetry()
                return
            }
            binding?.container?.showView()

            bindTexts()

            // Logic for initial expansion state: it is only ever switched on here, never off
            if (!isCartRenderedV2) {
                // On a first render, if isExceptionSectionExpanded resolves to true (false when
                // missing), a collapsed section opens.
                if (!isExpanded && SharedHelpers.toBooleanOrDefault(widgetData?.cartExceptionV2WidgetUiData?.isExceptionSectionExpanded, false)) {
                    isExpanded = SharedHelpers.toBooleanOrDefault(widgetData?.cartExceptionV2WidgetUiData?.isExceptionSectionExpanded, false)
                }
                if (!isExpanded && widgetData?.showView == true) {
                    isExpanded = true
                }
            } else if (!isExpanded && widgetData?.showView == true) {
                isExpanded = true
            }

            // Brings the list visibility and arrow icon in line with the state chosen above.
            updateExpanded(isExpanded)

            if (!isCartRenderedV2) {
                try {
                    // Product ids are joined with commas, and a null product or id becomes an
                    // empty slot, for example "12,,34".
                    trackEvent("ViewCart_OOS", widgetData?.cartDelta?.joinToString(",") { it?.productId ?: "" })
                } catch (e: Exception) {
                }
            }

            setupProductList(widgetData?.cartDelta)

            binding?.headerLayout?.setOnClickListener {
                isExpanded = !isExpanded
                updateExpanded(isExpanded)
            }

            applyMargins()
            ViewHelper.applyCurveShadow(binding?.container, widgetContext, null)

            widgetCallback.onViewReady(binding?.rootView)
            isCartRenderedV2 = true

        } catch (e: Exception) {
            isCartRenderedV2 = false
            binding?.container?.hideView()
            widgetCallback.onRetry()
        }
    }

    /**
     * Acts only when the visibility actually changes, so ViewCart_OOS_Open is logged only on a
     * real transition to visible. A collapse passes 300L to AppUtils.collapseView and is skipped
     * only when the list is already GONE.
     */
    fun updateExpanded(expanded: Boolean) {
        val currentBinding = binding ?: return
        val arrowIcon = currentBinding.ivArrow
        val productRecyclerView = currentBinding.rvProducts

        if (expanded) {
            if (!productRecyclerView.isVisible) {
                trackEvent("ViewCart_OOS_Open", null)
                productRecyclerView.visibility = View.VISIBLE
                arrowIcon.setImageResource(`in`.dmart.R.drawable.ic_arrow_up)
            }
        } else {
            if (productRecyclerView.visibility == View.GONE) {
                return
            } else {
                app.errors.AppUtils.collapseView(productRecyclerView, 300L)
                arrowIcon.setImageResource(`in`.dmart.R.drawable.ic_arrow_down)
            }
        }
    }

    fun bindTexts() {
        val uiData = widgetData?.cartExceptionV2WidgetUiData
        val currentBinding = binding ?: return

        // "#count" is replaced by the size of cartDelta, null entries included. For example,
        // "#count items" with 3 entries gives "3 items". A null itemsText leaves the count text
        // null.
        val itemCount = uiData?.itemsText?.let {
            val count = widgetData?.cartDelta?.size?.toString() ?: "0"
            it.replace("#count", count)
        }

        currentBinding.apply {
            tvHeader.text = uiData?.headerText
            tvItemsCount.text = itemCount
            tvSubHeader.text = uiData?.subHeaderText

            // The header gets one fixed resource id as the third argument, and the item count and
            // sub-header share another.
            ViewHelper.setTextColorOrStyle(tvHeader, uiData?.headerTextColor, 2131099888)
            ViewHelper.setTextColorOrStyle(tvItemsCount, uiData?.itemsTextColor, 2131099870)
            ViewHelper.setTextColorOrStyle(tvSubHeader, uiData?.subHeaderTextColor, 2131099870)
        }
    }

    fun setupProductList(products: List<PLPProductResp?>?) {
        binding?.rootView?.context ?: return
        // Only the exact string "true" shows the icon.
        val showDeleteIcon = widgetData?.cartExceptionV2WidgetUiData?.showDeleteIcon == "true"
        // Save for later applies only when login data is stored. A null or empty setting falls
        // back to a string resource, or to "" when there is no application, and only "true"
        // enables it.
        val isSaveForLaterFlag = if (SharedPrefs.getObject("logindata", "logindata", LoginData::class.java) != null) {
            var saveForLaterEnabled = DmUiHelper.getSaveForLater()?.isSaveForLaterEnabledForCartAnd
            if (saveForLaterEnabled == null || StringUtils.length(saveForLaterEnabled) == 0) {
                val appContext = SharedAppState.application
                saveForLaterEnabled = if (appContext == null) "" else appContext.getString(2131953193)
            }
            saveForLaterEnabled == "true"
        } else {
            false
        }

        // Null products are dropped. The two method references route each row's delete and save
        // taps back into this widget.
        binding?.rvProducts?.apply {
            adapter = VariantListAdapter(
                products?.filterNotNull(),
                widgetData?.cartExceptionV2WidgetUiData,
                showDeleteIcon,
                isSaveForLaterFlag,
                ::deleteItemFromCart,
                ::onSaveForLaterClick,
            )
            layoutManager = LinearLayoutManager(context)
        }
    }

    /** The remove icon of a row: the cart screen asks whether to save the item for later, or removes it. */
    fun deleteItemFromCart(product: PLPProductResp) {
        // Logs the unique id of the product's first SKU, or no productId when there is none.
        trackEvent("ViewCart_OOS_Delete", product.skusList?.firstOrNull()?.skuUniqueID)
        (dataSource as? ICheckoutWidgetCallbacks)?.onProductClicked(product, true)
    }

    /** The save-for-later button of a row: the item moves to the saved list and leaves the cart. */
    fun onSaveForLaterClick(product: PLPProductResp) {
        // Ignored unless dataSource is the cart activity.
        val cart = dataSource as? DynamicViewCartActivityKT ?: return
        OutOfStockAction(cart, product, 3).invoke()
    }

    fun trackEvent(eventName: String, extra: String?) {
        // Every event carries orderId as uniqueId, and productId is added only when extra is
        // non-null.
        SharedHelpers.logEventWithMask(binding?.rootView?.context, null, null, eventName, Bundle().apply {
            putString("uniqueId", widgetData?.orderId)
            extra?.let { putString("productId", it) }
        }, 102)
    }

    override fun getView(): View? = binding?.rootView

    /**
     * All binding happens in loadData.
     */
    override fun bindData(data: Any?) = Unit

    fun applyMargins() {

        // Needs both the root view context and widgetContext, and returns without change if either
        // is missing.
        val context = binding?.rootView?.context ?: return

        val theme = widgetContext ?: return

        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val margins = app.errors.AppUtils.getWidgetMargins(context, theme)
        // Top and bottom come from the pair's first and second values. Left and right start at 0
        // and are then set by applyHorizontalMargin from theme.setTheme.
        params.setMargins(0, margins.first.toFloat().toInt(), 0, margins.second.toFloat().toInt())
        DmUiHelper.applyHorizontalMargin(context, theme.setTheme, params)

        binding?.container?.layoutParams = params
    }
}
