package app.dialogs

import android.app.Activity
import address.session.DmUiHelper
import app.base.BaseActivity
import app.core2.DispatchHolder
import app.errors.AppUtils
import dvc.cart.CartDialogHandler
import `in`.dmart.R
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.addonorder.ValidateAddOnResponse
import `in`.dmart.dataprovider.model.pickupstore.PickUpPoint
import `in`.dmart.dataprovider.model.slotSelection.checkoutMigrate.CheckoutMigrateResponse
import `in`.dmart.slotSelection.DynamicSlotSelectionActivity
import network.ApiCallback
import network.ApiResponse

/**
 * Holder and callback object whose role is picked by kind. As a dialog holder (kinds 23, 25)
 * state keeps the sheet's binding and target the dialog. As a callback, primary and secondary
 * keep what the answer is handed to:
 * 7: the add-on validation of the cart (primary: the cart's CartDialogHandler);
 * 29: the checkout moved to a new pick-up point (primary: the slot screen, secondary: the point);
 * 10: primary (a (Any?) -> Any?) gets a non-null body, secondary (a () -> Any?) runs on no body or error;
 * 12: secondary (a (Any?) -> Any?) gets a non-null body, primary (a () -> Any?) runs on no body or error;
 * 3 (the three-function form): onFailure on no body, onSuccess(body), onError(body, code);
 * 4: the cart answer of a ProductCarouselWidget add (secondary: the widget, which rebinds its card).
 */
class ActionHandler : ApiCallback, cart.callback.CartItemListener {
    val kind: Int
    var primary: Any? = null
    var secondary: Any? = null
    var flag: Boolean = false
    var state: Any? = null
    @JvmField
    var target: Any? = null

    /** The sheet kept in [target], under the name the close buttons read it by. */
    val dialog: Any? get() = target

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
        this.flag = flag
    }

    constructor(kind: Int, primary: Any?, secondary: Any?, flag: Boolean) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.flag = flag
    }

    @Suppress("UNCHECKED_CAST")
    constructor(onFailure: () -> Any?, onSuccess: (Any?) -> Any?, onError: (Any?, Any?) -> Any?) {
        this.kind = 3
        this.primary = onFailure
        this.secondary = onSuccess
        this.state = onError
    }

    @Suppress("UNCHECKED_CAST")
    private fun run0(function: Any?) {
        (function as? () -> Any?)?.invoke()
    }

    @Suppress("UNCHECKED_CAST")
    private fun run1(function: Any?, value: Any?) {
        (function as? (Any?) -> Any?)?.invoke(value)
    }

    /** Kind 23: the share-cart info dialog for a cart of itemCount items. */
    fun showBrameTixDialog(activity: Activity, itemCount: String?) {
        val messages = DmUiHelper.getBrameTix()?.viewCartPopupMessages
        val title = AppUtils.getStringOrDefault(R.string.share_my_cart_title, messages?.shareMyCartTitle)
        val message = AppUtils.getStringOrDefault(R.string.share_my_cart_message, messages?.shareMyCartMessage)
        AppUtils.showAlertDialog(activity, title, "$message ($itemCount)", activity.getString(android.R.string.ok), null, true, null)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onResponse(response: ApiResponse?, requestCode: Int) {
        val body = response?.body
        when (kind) {
            3 -> if (body == null) run0(primary) else run1(secondary, body)
            10 -> if (body == null) run0(secondary) else run1(primary, body)
            12 -> if (body == null) run0(primary) else run1(secondary, body)
            7 -> {
                val handler = primary as CartDialogHandler
                handler.cart.hideProgressDialog()
                DispatchHolder(flag, response?.body as ValidateAddOnResponse?, handler).onAddOnValidated()
            }
            29 -> {
                val activity = primary as DynamicSlotSelectionActivity
                val point = secondary as PickUpPoint
                activity.hideProgressDialog()
                activity.onCheckoutMigrated(response?.body as CheckoutMigrateResponse?, point.postalCode, point)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onError(body: ErrorBody?, requestCode: Int) {
        when (kind) {
            3 -> (state as? (Any?, Any?) -> Any?)?.invoke(body, requestCode)
            10 -> run0(secondary)
            12 -> run0(primary)
            7 -> {
                val handler = primary as CartDialogHandler
                handler.cart.hideProgressDialog()
                AppUtils.handleApiErrorDefault(handler.cart, body, requestCode)
            }
            29 -> {
                val activity = primary as DynamicSlotSelectionActivity
                activity.hideProgressDialog()
                AppUtils.handleApiError(activity as BaseActivity, body, requestCode, true, true)
            }
        }
    }

    override fun onCartItemChanged(product: `in`.dmart.addtocart.model.CartItems?, itemPosition: Int, newQuantity: Int) {
        if (kind == 4) (secondary as? app.cart.CartActionListener)?.onItemChanged(itemPosition)
    }

    override fun onCartUpdated() {}
}
