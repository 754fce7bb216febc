/*
 * Builds the JSON body for OTP requests by extending AppBasicInfoRequest, so its inherited fields
 * go out with user, phone, order, pincode and flag fields, all nullable strings. The otpRequested
 * property reads and writes isOtpRequested and has no storage of its own.
 */
package `in`.dmart.dataprovider.model.otp

import com.google.gson.annotations.SerializedName
import `in`.dmart.dataprovider.model.AppBasicInfoRequest

data class Otpbody(@SerializedName("userId")
                   var userId: String? = null,
                   @SerializedName("otpCode")
                   var otpCode: String? = null,
                   @SerializedName("mobileNumber")
                   var mobileNumber: String? = null,
                   @SerializedName("orderId")
                   var orderId: String? = null,
                   @SerializedName("pincode")
                   var pincode: String? = null,
                   @SerializedName("pincodeArea")
                   var pincodeArea: String? = null,
                   @SerializedName("resendOtp")
                   var resendOtp: String? = null,
                   @SerializedName("otpLogin")
                   var otpLogin: String? = null,
                   @SerializedName("isOtpRequested")
                   var isOtpRequested: String? = null,
                   @SerializedName("otpRegistration")
                   var otpRegistration: String? = null,
                   @SerializedName("channelType")
                   var channelType: String? = null) : AppBasicInfoRequest() {
    /** The name the login and profile screens set isOtpRequested under. */
    var otpRequested: String?
        @JvmName("getOtpRequestedFlag") get() = isOtpRequested
        /**
         * Kotlin names the setter of isOtpRequested setOtpRequested, the JVM name this setter
         * would get by default, so renaming it avoids a signature clash.
         */
        @JvmName("setOtpRequestedFlag") set(value) {
            isOtpRequested = value
        }
}
