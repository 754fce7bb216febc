package `in`.dmart.dataprovider.model.notificationpanel

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field has a default, so Kotlin also generates a no-argument constructor. isRead and
 * isExpired are held as strings, not booleans. isViewCollapsed is the only field without a b_2 key
 * and the only non-null one; it starts true.
 */
data class NotificationData(
	@b_2("activeTillDate")
	var activeTillDate: String? = null,

	@b_2("orderId")
	var orderId: String? = null,

	@b_2("actionUrl")
	var actionUrl: String? = null,
	@b_2("isRead")
	var isRead: String? = null,
	@b_2("notificationType")
	var notificationType: String? = null,
	@b_2("title")
	var title: String? = null,
	@b_2("orderUpdates")
	var orderUpdates: List<OrderUpdatesItem?>? = null,
	@b_2("dateTimeString")
	var dateTimeString: String? = null,
	@b_2("hyperlinkText")
	var hyperlinkText: String? = null,
	@b_2("tagBgColor")
	var tagBgColor: String? = null,
	@b_2("imageUrl")
	var imageUrl: String? =null,
	@b_2("notificationId")
	var notificationId: String? = null,
	@b_2("tag")
	var tag: String? = null,
	@b_2("text")
	var text: String? = null,
	@b_2("isExpired")
	var isExpired: String? = null,
	@b_2("visibleTillDate")
	var visibleTillDate: String? =null,
	@b_2("pageHeaderValue")
	var pageHeaderValue: String? = null,
	@b_2("message")
	var message: String? = null,
	@b_2("landingPage")
	var landingPage: String? =null,
	@b_2("landingPageValue")
	var landingPageValue: String? =null,
	@b_2("productIDs")
	var productIDs: String? =null,
	@b_2("requestId")
	var requestId: String? =null,
	@b_2("notificationRequestId")
	var notificationRequestId: String? = null,
	var isViewCollapsed: Boolean = true,
)
