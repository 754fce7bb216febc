package app.dispatch3

import android.content.Intent
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiManager
import app.activeorders.ui.EarliestSlotAdapter
import app.activeorders.ui.EarliestSlotWidget
import app.banner.HeadersBuilder
import app.errors.AppUtils
import app.pref.DialogButton
import app.pref.DialogListener
import app.widget.segment.TortaLioHolder2
import cart.callback.CartItemListener
import cart.callback.CartResponseListener
import `in`.dmart.cff.CFFActivity
import `in`.dmart.dvc.DynamicViewCartActivityKT
import `in`.dmart.home.HomeActivity
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.activeOrders.ActiveOrderResponse
import `in`.dmart.addtocart.model.CartItems
import `in`.dmart.dataprovider.model.cart.CartResponse
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.userdetail.UserDetail
import `in`.dmart.myprofile.PersonalDetailActivity
import `in`.dmart.notifyme.MySubscribedListActivity
import `in`.dmart.userVerification.UserLoginVerification
import network.ApiCallback
import network.ApiResponse

/**
 * Callback whose [kind] picks what is done with [target]:
 * 0: the cart of a user who just logged in was read: the screen that asked for the login (the cart,
 *   which reads comingFromLogin, or home) is opened again in place of the login screens;
 * 3: the "form already submitted" dialog of the feedback screen closed: the screen closes;
 * 4: the "fill the form" dialog of the feedback dialog closed: nothing more to do;
 * 8: list helper of a chips product list (whether any product carries a promotion);
 * 11: the profile of the user arrived: the profile form is filled;
 * 17/19: a cart change from a segment product rail / the subscribed list: the cart badge takes
 *   the new count and the list is read again with its cart quantities;
 * 22: the active orders of the earliest slot widget arrived: they are shown in its list, or the
 *   default view when there are none.
 */
class ActionDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) :
    ApiCallback, CartResponseListener, CartItemListener, DialogListener {

    override fun onResponse(response: ApiResponse?, requestCode: Int) {
        when (kind) {
            11 -> {
                val activity = target as PersonalDetailActivity
                val detail = response?.body as UserDetail?
                val binding = activity.profileDetailBinding
                activity.userDetail = detail
                activity.hideShimmer()
                AppUtils.showView(binding.scrollView)
                AppUtils.showView(binding.contentView)
                (binding.firstNameEditText as EditText).setText(detail?.firstname)
                (binding.lastNameEditText as EditText).setText(detail?.lastname)
                (binding.emailEditText as EditText).setText(detail?.email)
                (binding.mobileEditText as EditText).setText(detail?.logonId)
            }
            22 -> {
                val widget = target as EarliestSlotWidget
                val orders = (response?.body as ActiveOrderResponse?)?.orderList
                val shipments = orders?.getOrNull(0)?.shipments
                val binding = widget.binding
                if (shipments.isNullOrEmpty() || binding == null) {
                    widget.showDefaultView()
                    return
                }
                widget.defaultViewShown = false
                AppUtils.hideView(binding.topBar)
                AppUtils.showView(binding.activeOrderLayout)
                val list = binding.recyclerView as RecyclerView
                AppUtils.showView(list)
                widget.adapter = EarliestSlotAdapter(widget.widgetData, ArrayList(orders), ArrayList(shipments), widget.imageLoader, null, widget.headerTheme)
                list.layoutManager = LinearLayoutManager(list.context, RecyclerView.HORIZONTAL, false)
                list.adapter = widget.adapter
                widget.updateIndicator(orders[0], HeadersBuilder())
            }
        }
    }

    override fun onError(errorBody: ErrorBody?, errorCode: Int) {
        when (kind) {
            11 -> {
                val activity = target as PersonalDetailActivity
                activity.hideShimmer()
                AppUtils.handleApiError(activity, errorBody, errorCode)
            }
            22 -> (target as EarliestSlotWidget).showDefaultView()
        }
    }

    override fun onSuccess(response: CartResponse?) = finishLogin()

    override fun onError(errorMessage: String?) = finishLogin()

    private fun finishLogin() {
        val activity = target as UserLoginVerification
        val next = if (activity.comingFromCart) DynamicViewCartActivityKT::class.java else HomeActivity::class.java
        activity.startActivity(Intent(activity, next).putExtra("comingFromLogin", true).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        activity.finish()
    }

    override fun onCartItemChanged(product: CartItems?, cartCount: Int, position: Int) {
        ApiManager.rootState?.updateCartCount(cartCount)
        onCartUpdated()
    }

    override fun onCartUpdated() {
        when (kind) {
            17 -> (target as TortaLioHolder2).reloadItems()
            19 -> (target as MySubscribedListActivity).refreshProductList()
        }
    }

    override fun onDialogResult(button: DialogButton) {
        if (kind == 3) (target as CFFActivity).finish()
    }

    /** Kind 8: each product's SKUs in buying order (those that can be bought first). */
    fun sortProductSkus(products: List<*>?) {
        products?.forEach { (it as? PLPProductResp)?.let { product -> sku.SkuUtils.sortSkus(product.skusList) } }
    }

    /** Kind 8: a chip whose products came back empty. */
    fun trackChipProductsEmpty(context: android.content.Context?) {
        com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(context, null, null, "Chip_Products_Empty", null, 118)
    }

    /**
     * Kind 8: the product rail of a chips product list, picked by the listing's variant the way the
     * home product list widget picks it ("verticalCardShort" shows the promotion indicator when a
     * product has a promotion; "verticalCardWhite"/"verticalCardGrey" the plain cards; others the
     * horizontal card). The holder ([target]) takes the quantity picks.
     */
    fun createProductAdapter(
        context: android.content.Context,
        widgetContext: `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext?,
        products: ArrayList<Any>,
        theming: `in`.dmart.dataprovider.model.homepage_nordetra.widgettheming.WidgetTheming?,
        onDismiss: () -> Unit,
        onUpdateFormPromoBottomSheet: () -> Unit
    ): app.fenvevio.adapter.FenveVioBaseAdapter {
        val listener = target as app.cart.CartActionListener
        return when (widgetContext?.variant) {
            "verticalCardShort" -> app.fenvevio.adapter.ProductEventListener2(products, products.size, widgetContext, theming,
                listener, onDismiss, onUpdateFormPromoBottomSheet, hasPromotions(products))
            "verticalCardWhite" -> app.fenvevio.adapter.ListenerHost(products, products.size, widgetContext, listener,
                onDismiss, onUpdateFormPromoBottomSheet, 2)
            "verticalCardGrey" -> app.fenvevio.adapter.ListenerHost(products, products.size, widgetContext, listener,
                onDismiss, onUpdateFormPromoBottomSheet, 1)
            else -> app.fenvevio.adapter.ListenerHost(products, products.size, widgetContext, theming, listener,
                onDismiss, onUpdateFormPromoBottomSheet)
        }
    }

    /** Kind 8: the chips to show, as a copy, so the holder's selection and filtering leave the response's list as it came. */
    fun prepareChips(chips: List<`in`.dmart.dataprovider.model.homepage_nordetra.chipswidget.ChipItem?>) = ArrayList(chips)

    /** Kind 8: whether any SKU of the products carries a promotion. */
    fun hasPromotions(products: List<*>?): Boolean =
        products.orEmpty().any { product ->
            (product as? PLPProductResp)?.skusList?.any { !it?.promotionList.isNullOrEmpty() } == true
        }
}
