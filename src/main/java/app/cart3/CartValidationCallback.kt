/*
 * Handles the reply to a cart validation request. On any outcome it first passes false to the
 * CartStateCallback held in executor. It then either hands an updated cart to the CallbackFunction
 * or continues with the stored address details through the ProductActionFunction.
 */
package app.cart3

import app.banner2.ProductActionFunction
import app.callbacks2.CallbackFunction
import app.errors.AppUtils
import network.ApiCallback
import dvc.cart.CartStateCallback
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.cart.validate.ValidateCartResponse
import `in`.dmart.dvc.DynamicViewCartActivityKT
import network.ApiResponse

// One class serves three roles; each constructor fills the shared fields for its own role.
internal class CartValidationCallback : ApiCallback {
    /**
     * Fields are typed Any? and cast back in onError and onResponse, so a value of another type
     * would fail there with a ClassCastException.
     */
    val executor: Any?
    val callback: Any?
    val handler: Any?
    val mobileNumber: Any?
    val apiPath: Any?
    var flag: Boolean = false
    var addressName: Any? = null
    var activity: Any? = null

    /**
     * The address goes into mobileNumber and the addressId into apiPath; onResponse passes both on
     * in that order.
     */
    constructor(
            callback: CartStateCallback,
            productActionFunction: CallbackFunction,
            shipmentIncChangedCallback: ProductActionFunction,
            address: String?,
            addressId: String?,
            flag: Boolean,
            addressName: String?,
            activity: DynamicViewCartActivityKT
    ) {
        executor = callback
        this.callback = productActionFunction
        handler = shipmentIncChangedCallback
        mobileNumber = address
        apiPath = addressId
        this.flag = flag
        this.addressName = addressName
        this.activity = activity
    }

    /**
     * The activity doubles as the context for the default error handling, after the state callback
     * gets false.
     */
    override fun onError(body: ErrorBody?, errorCode: Int) {
        (executor as CartStateCallback).invoke(false)
        AppUtils.handleApiErrorDefault(activity as DynamicViewCartActivityKT, body, errorCode)
    }


    /**
     * isCartUpdated is compared with the string "true". Any other value, or a null response, makes
     * the handler branch run with the stored address, addressId, flag and addressName.
     */
    override fun onResponse(response: ApiResponse?, errorCode: Int) {
        (executor as CartStateCallback).invoke(false)
        val validateCartResponse = response?.data as ValidateCartResponse?
        if (validateCartResponse?.isCartUpdated == "true") {
            (callback as CallbackFunction).invoke(validateCartResponse)
        } else {
            (handler as ProductActionFunction).invoke(mobileNumber as String?, apiPath as String?, flag, addressName as String?)
        }
    }
}
