/*
 * Builds the login request body that Gson serializes under the SerializedName keys of its fields.
 */
package `in`.dmart.dataprovider.model.login.sent

import com.google.gson.annotations.SerializedName
import `in`.dmart.dataprovider.model.AppBasicInfoRequest

/**
 * Extends AppBasicInfoRequest, so any fields it declares are serialized alongside these five, all
 * of which default to null.
 */
data class LoginBody(
    @SerializedName("userid") var userid: String? = null,
    @SerializedName("orderId") var orderId: String? = null,
    @SerializedName("pincode") var pincode: String? = null,
    @SerializedName("pincodeArea") var pincodeArea: String? = null,
    @SerializedName("otp") var otp: String? = null
): AppBasicInfoRequest()
