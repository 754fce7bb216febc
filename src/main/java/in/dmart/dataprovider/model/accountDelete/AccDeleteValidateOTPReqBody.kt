package `in`.dmart.dataprovider.model.accountDelete

import com.google.gson.annotations.SerializedName as b_2

/**
 * The mobile number and the OTP typed for an account deletion.
 */
data class AccDeleteValidateOTPReqBody(
	@b_2("mobileNumber")
	var mobileNumber: String? = null,
	@b_2("otp")
	var otp: String? = null
)
