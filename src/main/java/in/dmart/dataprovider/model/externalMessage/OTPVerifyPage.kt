/*
 * Gson-mapped OTP page text: an invalid-code message plus resend button and resend labels, each
 * null when absent.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

data class OTPVerifyPage(
    @SerializedName("invalidOTP") var invalidOTP: String?= null,
    @SerializedName("resendOTPButton") var resendOTPButton: String?= null,
    @SerializedName("resendOTPText") var resendOTPText: String?= null
)
