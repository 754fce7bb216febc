package `in`.dmart.dataprovider.model.accountDelete

import com.google.gson.annotations.SerializedName

/**
 * Asks for the OTP that confirms an account deletion, sent to the given mobile number.
 */
data class AccountDeleteSendOTPReqBody(
	@SerializedName("mobileNumber")
	var mobileNumber: String? = null,
	@SerializedName("channel")
	var channel: String? = null
)
