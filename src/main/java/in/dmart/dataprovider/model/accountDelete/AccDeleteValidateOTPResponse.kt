package `in`.dmart.dataprovider.model.accountDelete

import com.google.gson.annotations.SerializedName as b_2

/**
 * A checked account-deletion OTP: the key the deletion request that follows is made with.
 */
data class AccDeleteValidateOTPResponse(
	@b_2("hashKey")
	var hashKey: String? = null
)
