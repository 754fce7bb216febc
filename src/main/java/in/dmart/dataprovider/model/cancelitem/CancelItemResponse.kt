package `in`.dmart.dataprovider.model.cancelitem

import com.google.gson.annotations.SerializedName as b_2

/**
 * status and message stay null when their key is absent.
 */
data class CancelItemResponse(

	@field:b_2("status")
	var status: String? = null,

	@field:b_2("message")
	var message: String? = null
)
