package `in`.dmart.dataprovider.model.redirection

import com.google.gson.annotations.SerializedName as b_2

/**
 * All properties default to null, so Kotlin also generates a no-argument constructor; timeToLive
 * stays text.
 */
data class RedirectionDetails(

	@field:b_2("environment")
	var environment: String? = null,

	@field:b_2("description")
	var description: String? = null,

	@field:b_2("actionUrl")
	var actionUrl: String? = null,

	@field:b_2("heading")
	var heading: String? = null,

	@field:b_2("timeToLive")
	var timeToLive: String? = null,

	@field:b_2("name")
	var name: String? = null,

	@field:b_2("landingURL")
	var landingURL: String? = null
)
