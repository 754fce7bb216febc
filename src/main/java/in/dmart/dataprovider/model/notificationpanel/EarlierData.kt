package `in`.dmart.dataprovider.model.notificationpanel

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both the list and its items may be null, so callers must check each.
 */
data class EarlierData(
	@b_2("data")
	var dataItems: List<NotificationData?>? =null,
)
