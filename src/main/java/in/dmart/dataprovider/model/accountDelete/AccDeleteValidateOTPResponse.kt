package `in`.dmart.dataprovider.model.accountDelete

import com.google.gson.annotations.SerializedName

/**
 * A checked account-deletion OTP: the key the deletion request that follows is made with.
 */
data class AccDeleteValidateOTPResponse(
	@SerializedName("hashKey")
	var hashKey: String? = null
)
