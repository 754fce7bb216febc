package `in`.dmart.dataprovider.model.notificationpanel

import com.google.gson.annotations.SerializedName as b_2

/**
 * One update row of an order notification; any field may be null.
 */
data class OrderUpdatesItem(
	@b_2("id")
	var id: String? = null,
	@b_2("dateTimeString")
	var dateTimeString: String? = null,
	@b_2("message")
	var message: String? = null
)
