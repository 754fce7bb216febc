package `in`.dmart.dataprovider.model.accountDelete

import com.google.gson.annotations.SerializedName

/**
 * The mobile number and the OTP typed for an account deletion.
 */
data class AccDeleteValidateOTPReqBody(
	@SerializedName("mobileNumber")
	var mobileNumber: String? = null,
	@SerializedName("otp")
	var otp: String? = null
)
