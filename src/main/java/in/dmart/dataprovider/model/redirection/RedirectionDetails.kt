/*
 * Holds the nullable string fields of a redirection JSON object, each bound by Gson to the key in
 * its SerializedName.
 */
package `in`.dmart.dataprovider.model.redirection

import com.google.gson.annotations.SerializedName

data class RedirectionDetails(

	@field:SerializedName("environment")
	var environment: String? = null,

	@field:SerializedName("description")
	var description: String? = null,

	@field:SerializedName("actionUrl")
	var actionUrl: String? = null,

	@field:SerializedName("heading")
	var heading: String? = null,

	@field:SerializedName("timeToLive")
	var timeToLive: String? = null,

	@field:SerializedName("name")
	var name: String? = null,

	@field:SerializedName("landingURL")
	var landingURL: String? = null
)
