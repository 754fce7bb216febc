package `in`.dmart.dataprovider.model.notifyme

import com.google.gson.annotations.SerializedName as b_2

/**
 * status is a nullable string defaulting to null; no value is enforced here.
 */
data class NotifyProductResponse(

	@field:b_2("status")
	var status: String? = null
)
