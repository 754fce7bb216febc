package `in`.dmart.dataprovider.model.notificationpanel

import com.google.gson.annotations.SerializedName

/**
 * One page of the inbox: its entries, the cursor of the next page, and the unread counts of the
 * three inboxes (held as strings).
 */
data class NotificationPanelResponse(
	@SerializedName("dataItems")
	var dataItems: List<NotificationData?>? = null,
	@SerializedName("next")
	var next: String? = null,
	@SerializedName("transactionTotalUnread")
	var transactionTotalUnread: String? = null,
	@SerializedName("backInStockTotalUnread")
	var backInStockTotalUnread: String? = null,
	@SerializedName("marketingTotalUnread")
	var marketingTotalUnread: String? = null
)
