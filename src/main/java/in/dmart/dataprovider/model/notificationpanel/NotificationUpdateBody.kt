package `in`.dmart.dataprovider.model.notificationpanel

import com.google.gson.annotations.SerializedName

/**
 * Marks inbox entries read: what is marked ("badge", "order" or "notification"), the new status,
 * the order and the ids of its entries where one order's entries are meant, and the inbox.
 */
data class NotificationUpdateBody(
	@SerializedName("type")
	var type: String? = null,
	@SerializedName("status")
	var status: String? = null,
	@SerializedName("orderId")
	var orderId: String? = null,
	@SerializedName("ids")
	var ids: List<String?>? = null,
	@SerializedName("inboxType")
	var inboxType: String? = null
)
