package `in`.dmart.dataprovider.model.notificationpanel

import com.google.gson.annotations.SerializedName

/**
 * One update row of an order notification; any field may be null.
 */
data class OrderUpdatesItem(
	@SerializedName("id")
	var id: String? = null,
	@SerializedName("dateTimeString")
	var dateTimeString: String? = null,
	@SerializedName("message")
	var message: String? = null
)
