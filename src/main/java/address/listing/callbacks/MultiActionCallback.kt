/*
 * Acts as a two-argument function object for four unrelated actions, chosen by kind. The
 * constructors store what each action needs in target, value and extra. invoke casts those fields,
 * and p1 and p2, to the types its branch expects, so the kind and the stored objects must match or
 * a ClassCastException is thrown. Kind 0 applies a place lookup response to the address map
 * screen. Kind 1 handles an API error on the pin code map screen. Kind 2 records a payment option
 * choice. Any other kind adds a saved product to the cart.
 */
package address.listing.callbacks

import android.content.Context
import android.os.Bundle
import android.support.v4.media.session.AppViewHelpers
import api.ApiManager
import app.callback2.CallbackDispatcher
import app.callbacks5.CartCallback
import app.callbacks5.SaveForLaterWidget
import app.errors.AppUtils
import app.payment.widget.PaymentListWidget
import app.errors.AppUtils as AppUtils2
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.address.v5.activities.AddressMapActivity
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.address.v4.response.AddressByPlaceIdResponse
import `in`.dmart.dataprovider.model.addtocart.post.AddtoCart_Post
import `in`.dmart.dataprovider.model.addtocart.post.OrderItem_Post
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.dppv2.widgetdata.PaymentOptionsItem
import `in`.dmart.dataprovider.model.dppv2.widgetdata.PaymentSubOptionsItem
import `in`.dmart.dataprovider.model.dppv2.widgetdata.optionSelected
import `in`.dmart.dataprovider.model.dppv2.widgetdata.selected
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.plp_v2.getFirstProductSku
import `in`.dmart.pincode.v3.PinCodeMapActivity
import network.ApiErrorCodes

class MultiActionCallback : Function2<Any?, Any?, Any?> {

    // selects which action invoke performs
    val kind: Int
    /**
     * The meaning of these fields depends on kind. For kind 2, target is the option list, value is
     * the PaymentListWidget and extra is a Context. For kind 3, they are the Context, the product
     * and the SaveForLaterWidget.
     */
    val target: Any?
    val value: Any?
    val extra: Any?

    constructor(context: Context, product: PLPProductResp, callback: SaveForLaterWidget, quantity: Int) {
        this.kind = 3
        this.target = context
        this.value = product
        this.extra = callback
    }

    /**
     * Sets kind 1, storing longitude as value and pinCode as extra. The error branch passes both
     * on to updateAddressText.
     */
    constructor(activity: PinCodeMapActivity, latitude: String, longitude: String, pinCode: String) {
        this.kind = 1
        this.target = activity
        this.value = longitude
        this.extra = pinCode
    }

    /**
     * The caller picks the mode and must supply arguments of the types that branch of invoke casts
     * to.
     */
    constructor(arg1: Any?, arg2: Any?, arg3: Any?, mode: Int) {
        this.kind = mode
        this.target = arg1
        this.value = arg2
        this.extra = arg3
    }

    /**
     * What p1 and p2 mean depends on kind. Kind 0 ignores both.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> {
                val activity = target as AddressMapActivity
                // State is cleared before the response is read, so prepareSearchUi starts from a
                // reset screen.
                activity.clearAddressState()
                val response = extra as AddressByPlaceIdResponse
                val lat = SharedHelpers.toDoubleOrDefault(response.latitude, 0.0)
                val lng = SharedHelpers.toDoubleOrDefault(response.longitude, 0.0)
                val _pvt_pin_code: String = response.pinCode ?: ""
                val area = response.area ?: ""
                val address_line = response.addressLine1
                val placeId = response.placeId
                val apiMode = response.apiMode
                activity.prepareSearchUi(value as String, lat, lng, _pvt_pin_code, area, address_line, placeId, apiMode)
            }
            1 -> {
                // Here p1 must be the ErrorBody and p2 a non-null Int status code. Otherwise the
                // casts throw.
                val context = p1 as ErrorBody
                val statusCode = p2 as Int
                val activity = target as PinCodeMapActivity
                AppUtils.handleApiErrorDefault(activity, context, statusCode)
                // The default error handling runs first, then the unserviceable state, then the
                // address text is set from the stored longitude and pin code.
                activity.showUnserviceable()
                activity.updateAddressText(value as String, extra as String, null)
            }
            2 -> {
                // Kind 2 marks exactly one option and one sub-option as selected, matching by
                // uniqueId.
                val payment_option_item = p1 as PaymentOptionsItem?
                val payment_sub_option = p2 as PaymentSubOptionsItem?
                val payment_options_itemList = target as java.util.ArrayList<PaymentOptionsItem?>
                (payment_options_itemList).map {
                    it?.optionSelected = false
                }
                var payment_options_item = (payment_options_itemList).find {
                    it?.uniqueId == payment_option_item?.uniqueId
                }
                payment_options_item?.optionSelected = true
                // Sub-options are reset the same way, but only within the matched option. The
                // other options' sub-options keep their flags.
                payment_options_item?.paymentSubOptions?.map {
                    it?.selected = false
                }
                payment_options_item?.paymentSubOptions?.find {
                    it?.uniqueId == payment_sub_option?.uniqueId
                }?.selected = true
                (value as PaymentListWidget).adapter?.notifyDataSetChanged()

                // The sub-option is looked up again for the event. Its method, and the option's
                // payMethodName, may be null, and Bundle.putString accepts null.
                var payment_subs: PaymentSubOptionsItem? = null
                payment_subs = payment_options_item?.paymentSubOptions?.find {
                    it?.uniqueId == payment_sub_option?.uniqueId
                }
                val extras = Bundle()
                extras.putString("paymentType", payment_options_item?.payMethodName)
                extras.putString("pageTitle", payment_subs?.method)
                extras.putString("deliveryType", (value as PaymentListWidget).widgetData?.shipModeSelected)
                SharedHelpers.logEventWithMask(
                    extra as Context, null, null, "Payment_Option_Select", extras
                )
            }
            else -> {
                // Here p1 is the chosen ProductSKU and p2 the quantity. The product's first SKU is
                // used only for the analytics event.
                val variantItem = p1 as ProductSKU
                val quantity = p2 as Int
                val event = value as PLPProductResp
                val product_data = event.getFirstProductSku()
                val context = target as Context
                AppUtils2.logProductAnalytics(context, "SaveForLater_Add_To_Cart", product_data)
                val callback = extra as SaveForLaterWidget
                // The section is closed before the cart request is even queued.
                callback.closeSection()
                val apiCallback = CartCallback(callback, context)
                val cartRequest = AddtoCart_Post()
                val orderItems = OrderItem_Post()
                // A quantity of 2 is sent as "2" in a single order item keyed by the chosen SKU's
                // skuUniqueID.
                orderItems.quantity = quantity.toString()
                orderItems.productId = variantItem.skuUniqueID
                cartRequest.orderItem = listOf(orderItems)
                // The request is built with getApi(true) and "summary", and its result goes to
                // CartCallback through a CallbackDispatcher.
                ApiManager.enqueueCall(
                    ApiManager.getApi(true).addToCart(
                        cartRequest,
                        "summary"
                    ),
                    CallbackDispatcher(apiCallback, 10), ApiErrorCodes.defaultCode()
                )
            }
        }
        // invoke returns Unit for every kind.
        return Unit
    }
}
