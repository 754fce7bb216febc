/*
 * Gson model that holds the notification items found under the JSON key "data"; both the list and
 * its items may be null.
 */
package `in`.dmart.dataprovider.model.notificationpanel

import com.google.gson.annotations.SerializedName

data class EarlierData(
	@SerializedName("data")
	var dataItems: List<NotificationData?>? =null,
)
