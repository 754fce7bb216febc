package `in`.dmart.dataprovider.model.accountDelete

import com.google.gson.annotations.SerializedName as b_2

/**
 * Asks for the OTP that confirms an account deletion, sent to the given mobile number.
 */
data class AccountDeleteSendOTPReqBody(
	@b_2("mobileNumber")
	var mobileNumber: String? = null,
	@b_2("channel")
	var channel: String? = null
)
