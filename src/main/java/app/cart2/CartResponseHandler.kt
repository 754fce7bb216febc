/*
 * Handles the result of a cart request for the DynamicViewCartActivityKT held in target, so target
 * must be that activity before either callback runs, because both cast it unconditionally.
 * onSuccess hides the loader and updates the count. It then either reloads the whole cart or
 * merges the response: it keeps locally updated SKU quantities, repopulates every widget mapper,
 * refreshes save-for-later widgets and redraws the cart UI. When isRunning is set and the redraw
 * succeeds, it continues to login, an add-on or top-up dialog, or the bulk save-for-later check.
 * onError hides the loader and shows a toast with the given message or a fallback.
 */
package app.cart2

import android.content.Intent
import android.widget.Toast
import app.layout.ViewSpec as WidgetUpdateCallback
import dvc.cart.CartDialogHandler
import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers
import app.errors.AppUtils
import address.session.DmUiHelper
import `in`.dmart.R
import `in`.dmart.dataprovider.model.cart.CartResponse
import `in`.dmart.dataprovider.model.login.receive.LoginData
import `in`.dmart.dataprovider.model.plp_v2.getFirstProductSku
import `in`.dmart.dvc.DynamicViewCartActivityKT
import `in`.dmart.login.LoginActivity
import cart.callback.CartResponseListener
import app.callbacks5.SaveForLaterWidget
import app.text.StringUtils
import app.errors.AppUtils as ViewUtils
import app.pref.SharedPrefs
import app.cart3.AddOnOrderHandler

class CartResponseHandler : CartResponseListener {
    /**
     * Chooses between openViewAll and fetchSavedProducts on each save-for-later widget after a
     * success.
     */
    var isCancelled = false
    /**
     * Gates the login, dialog and save-for-later step that follows a successful UI update.
     */
    var isRunning = false
    var target: Any? = null

    override fun onSuccess(response: CartResponse?) {
        val cartActivity = target as DynamicViewCartActivityKT
        cartActivity.hideLoader()
        // A null response counts as 0 items.
        val cartCount = response?.cartTotalItem ?: 0
        cartActivity.updateCartCount(cartCount)

        // When the response has no products, delta or back-in-stock entries there is nothing to
        // merge, so the whole cart is reloaded instead.
        if (response == null || (response.products.isNullOrEmpty() && response.cartDelta.isNullOrEmpty() && response.backInStock.isNullOrEmpty())) {
            cartActivity.reloadCart()
            return
        }

        // If the screen showed an empty cart and products now arrive, it does a full reload
        // instead of the merge below.
        if (cartActivity.cartEmpty && response.products != null && response.products?.isNotEmpty()!!) {
            cartActivity.reloadCart()
            return
        }

        // A new product matches an old one on productId plus first-SKU skuUniqueID. If the old SKU
        // has isProductUpdated "true", that flag and its availableQty are copied onto the new SKU,
        // so a local quantity change survives the refresh.
        val previousProducts = cartActivity.updatedProducts
        response.products?.forEach { product ->
            val oldProduct = previousProducts?.find { previous ->
                previous?.productId == product?.productId &&
                        previous?.getFirstProductSku()?.skuUniqueID == product?.getFirstProductSku()?.skuUniqueID
            }
            if (oldProduct?.getFirstProductSku()?.isProductUpdated == "true") {
                product?.getFirstProductSku()?.isProductUpdated = "true"
                product?.getFirstProductSku()?.availableQty = oldProduct.getFirstProductSku()?.availableQty
            }
        }

        // Each mapper rebuilds its widget data from the response and reloads with it.
        cartActivity.widgetDataMap?.forEach { (mapper, widgetData) ->
            mapper.loadData(
                mapper.populateCartData(widgetData, response),
                WidgetUpdateCallback(2)
            )
        }

        // The nullable type check also matches a null widget, which is why the cast result is
        // null-checked.
        cartActivity.analyticsWidgets?.forEach { item ->
            if (item.widget is SaveForLaterWidget?) {
                val savedWidget = item.widget as SaveForLaterWidget?
                if (savedWidget != null) {
                    if (isCancelled) {
                        savedWidget.openViewAll()
                    } else {
                        savedWidget.fetchSavedProducts()
                    }
                }
            }
        }

        // The returned flag decides whether the next step runs at all.
        val cartSuccess = cartActivity.updateCartUi(response, false)

        if (isRunning && cartSuccess) {
            // With no stored login data the user goes to LoginActivity, marked as coming from the
            // cart, and the dialogs are skipped.
            if (SharedPrefs.getObject(
                    "logindata",
                    "logindata",
                    LoginData::class.java
                ) == null
            ) {
                val call = Intent(cartActivity, LoginActivity::class.java)
                call.putExtra("source", "viewCart")
                call.putExtra("comingFromDvc", true)
                call.putExtra("isFromDvc", true)
                cartActivity.startActivity(call)
                return
            }

            when {
                // The add-on check comes first, so a response eligible for both shows only the
                // add-on dialog. When neither flag is set, checkSaveForLaterBulk handles the
                // response.
                DynamicViewCartActivityKT.hasEligibleFlag(response, "addOn") -> {
                    SharedHelpers.logEventWithMask(cartActivity, null, null, "CO_ADD_ON_ORDER_POPUP", null, 118)
                    val cartDialogHandler = CartDialogHandler(cartActivity, response)
                    AppUtils.showDialog(
                        cartActivity,
                        StringUtils.replace(
                            AppUtils.getStringOrDefault(
                                R.string.add_on_order_cart_dialog_message_v2,
                                DmUiHelper.getDvcV2Page()?.addOnOrderCartDialogMessageV2
                            ),
                            "#addonCartMaxThreshold",
                            response.addonCartMaxThreshold ?: ""
                        ),
                        AppUtils.getStringOrDefault(
                            R.string.add_on_order_cart_dialog_yes_button,
                            DmUiHelper.getDvcV2Page()?.addOnOrderCartDialogYesButton
                        ),
                        AppUtils.getStringOrDefault(
                            R.string.add_on_order_cart_dialog_no_button,
                            DmUiHelper.getDvcV2Page()?.addOnOrderCartDialogNoButton
                        ),
                        AddOnOrderHandler(cartActivity, response, cartDialogHandler)
                    )
                }

                DynamicViewCartActivityKT.hasEligibleFlag(response, "topUp") -> {
                    SharedHelpers.logEventWithMask(cartActivity, null, null, "CO_TOP_UP_ORDER_POPUP", null, 118)
                    AppUtils.showAlertDialog(
                        cartActivity,
                        AppUtils.getStringOrDefault(
                            R.string.top_up_alert_title,
                            DmUiHelper.getDvcV2Page()?.topUpAlertTitle
                        ),
                        AppUtils.getStringOrDefault(
                            R.string.top_up_alert_sub_text,
                            DmUiHelper.getDvcV2Page()?.topUpAlertSubText
                        ),
                        AppUtils.getStringOrDefault(
                            R.string.top_up_proceed_btn,
                            DmUiHelper.getDvcV2Page()?.topUpProceedBtn
                        ),
                        AppUtils.getStringOrDefault(
                            R.string.top_up_cancel_btn,
                            DmUiHelper.getDvcV2Page()?.topUpCancelBtn
                        ),
                        false,
                        CartDialogHandler(cartActivity, response)
                    )
                }

                else -> cartActivity.checkSaveForLaterBulk(response)
            }
        }
    }

    override fun onError(errorMessage: String?) {
        (target as DynamicViewCartActivityKT).hideLoader()
        // A non-empty server message is shown as is.
        if (errorMessage != null && errorMessage.isNotEmpty()) {
            ViewUtils.showToast(errorMessage, Toast.LENGTH_SHORT)
        } else {
            // Fallback order: the configured something-went-wrong text, then the app string
            // resource, then an empty string when no application is available.
            var commonError = DmUiHelper.getCommonErrorsValidations()?.somethingWentWrong
            if (commonError == null || StringUtils.textLength(commonError) == 0) {
                val application = SharedAppState.application
                commonError = if (application == null) {
                    ""
                } else {
                    application.getString(R.string.something_went_wrong)
                }
            }
            ViewUtils.showToast(commonError, Toast.LENGTH_SHORT)
        }
    }
}
