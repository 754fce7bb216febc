package `in`.dmart.dataprovider.model.notificationpanel

import com.google.gson.annotations.SerializedName as b_2

/**
 * One page of the inbox: its entries, the cursor of the next page, and the unread counts of the
 * three inboxes (held as strings).
 */
data class NotificationPanelResponse(
	@b_2("dataItems")
	var dataItems: List<NotificationData?>? = null,
	@b_2("next")
	var next: String? = null,
	@b_2("transactionTotalUnread")
	var transactionTotalUnread: String? = null,
	@b_2("backInStockTotalUnread")
	var backInStockTotalUnread: String? = null,
	@b_2("marketingTotalUnread")
	var marketingTotalUnread: String? = null
)
