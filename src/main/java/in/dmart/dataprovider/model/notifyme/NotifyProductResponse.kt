/*
 * Response body from which Gson reads a single status string, which is null when absent.
 */
package `in`.dmart.dataprovider.model.notifyme

import com.google.gson.annotations.SerializedName

data class NotifyProductResponse(

	@field:SerializedName("status")
	var status: String? = null
)
