package `in`.dmart.dataprovider.model.notificationpanel

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so Kotlin also generates a no-argument constructor. isRead and
 * isExpired are held as strings, not booleans. isViewCollapsed is the only field without a SerializedName key
 * and the only non-null one; it starts true.
 */
data class NotificationData(
	@SerializedName("activeTillDate")
	var activeTillDate: String? = null,

	@SerializedName("orderId")
	var orderId: String? = null,

	@SerializedName("actionUrl")
	var actionUrl: String? = null,
	@SerializedName("isRead")
	var isRead: String? = null,
	@SerializedName("notificationType")
	var notificationType: String? = null,
	@SerializedName("title")
	var title: String? = null,
	@SerializedName("orderUpdates")
	var orderUpdates: List<OrderUpdatesItem?>? = null,
	@SerializedName("dateTimeString")
	var dateTimeString: String? = null,
	@SerializedName("hyperlinkText")
	var hyperlinkText: String? = null,
	@SerializedName("tagBgColor")
	var tagBgColor: String? = null,
	@SerializedName("imageUrl")
	var imageUrl: String? =null,
	@SerializedName("notificationId")
	var notificationId: String? = null,
	@SerializedName("tag")
	var tag: String? = null,
	@SerializedName("text")
	var text: String? = null,
	@SerializedName("isExpired")
	var isExpired: String? = null,
	@SerializedName("visibleTillDate")
	var visibleTillDate: String? =null,
	@SerializedName("pageHeaderValue")
	var pageHeaderValue: String? = null,
	@SerializedName("message")
	var message: String? = null,
	@SerializedName("landingPage")
	var landingPage: String? =null,
	@SerializedName("landingPageValue")
	var landingPageValue: String? =null,
	@SerializedName("productIDs")
	var productIDs: String? =null,
	@SerializedName("requestId")
	var requestId: String? =null,
	@SerializedName("notificationRequestId")
	var notificationRequestId: String? = null,
	var isViewCollapsed: Boolean = true,
)
