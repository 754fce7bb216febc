package `in`.dmart.dataprovider.model.accountDelete

import com.google.gson.annotations.SerializedName as b_2

/**
 * Confirms an account deletion: the reason chosen, the platform, the app's client id and the user.
 */
data class AccountDeleteReqBody(
	@b_2("reason")
	var reason: String? = null,
	@b_2("platform")
	var platform: String? = null,
	@b_2("clientId")
	var clientId: String? = null,
	@b_2("userId")
	var userId: String? = null
)
