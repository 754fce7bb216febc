package `in`.dmart.dataprovider.model.login.sent

import com.google.gson.annotations.SerializedName as b_2
import `in`.dmart.dataprovider.model.AppBasicInfoRequest

/**
 * Inherits the fields of AppBasicInfoRequest; every field here defaults to null when omitted.
 */
data class LoginBody(
    @b_2("userid") var userid: String? = null,
    @b_2("orderId") var orderId: String? = null,
    @b_2("pincode") var pincode: String? = null,
    @b_2("pincodeArea") var pincodeArea: String? = null,
    @b_2("otp") var otp: String? = null
): AppBasicInfoRequest()
