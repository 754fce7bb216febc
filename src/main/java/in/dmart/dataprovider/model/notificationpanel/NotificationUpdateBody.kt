package `in`.dmart.dataprovider.model.notificationpanel

import com.google.gson.annotations.SerializedName as b_2

/**
 * Marks inbox entries read: what is marked ("badge", "order" or "notification"), the new status,
 * the order and the ids of its entries where one order's entries are meant, and the inbox.
 */
data class NotificationUpdateBody(
	@b_2("type")
	var type: String? = null,
	@b_2("status")
	var status: String? = null,
	@b_2("orderId")
	var orderId: String? = null,
	@b_2("ids")
	var ids: List<String?>? = null,
	@b_2("inboxType")
	var inboxType: String? = null
)
