package `in`.dmart.dataprovider.model.accountDelete

import com.google.gson.annotations.SerializedName

/**
 * Confirms an account deletion: the reason chosen, the platform, the app's client id and the user.
 */
data class AccountDeleteReqBody(
	@SerializedName("reason")
	var reason: String? = null,
	@SerializedName("platform")
	var platform: String? = null,
	@SerializedName("clientId")
	var clientId: String? = null,
	@SerializedName("userId")
	var userId: String? = null
)
