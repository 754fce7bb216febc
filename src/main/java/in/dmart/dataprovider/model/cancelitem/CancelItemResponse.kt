/*
 * Gson model for a reply carrying status and message strings, each null if the key is missing.
 */
package `in`.dmart.dataprovider.model.cancelitem

import com.google.gson.annotations.SerializedName

data class CancelItemResponse(

	@field:SerializedName("status")
	var status: String? = null,

	@field:SerializedName("message")
	var message: String? = null
)
