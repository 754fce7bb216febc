/*
 * Gson-mapped settings for one in-app nudge: its active date window, display, routing and
 * targeting values, a params list and an optional ConditionData. Nearly every field is a nullable
 * String, so numeric-looking values such as showNextInSec and showCount arrive as text. The last
 * three fields, widgetData, counter and lastShownTime, have no annotation and are mutable, so Gson
 * matches them by field name.
 */
package `in`.dmart.dataprovider.model.inAppNudge

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor that
 * Gson can use; any key missing from the JSON then keeps its default, for example counter starts
 * as "1" and lastShownTime as 0.
 */
data class InAppNudgeConfigItem(

	@field:JsonName("activeFromDate")
	val activeFromDate: String? = null,

	@field:JsonName("activeTillDate")
	val activeTillDate: String? = null,

	@field:JsonName("imageCurve")
	val imageCurve: String? = null,

	@field:JsonName("showNextInSec")
	val showNextInSec: String? = null,

	@field:JsonName("channel")
	val channel: String? = null,

	@field:JsonName("actionUrl")
	val actionUrl: String? = null,

	@field:JsonName("notificationType")
	val notificationType: String? = null,

	@field:JsonName("widgetDataUrl")
	val widgetDataUrl: String? = null,

	@field:JsonName("params")
	val paramsList: ArrayList<InAppNudgeParamsItem>? = null,

	@field:JsonName("pageTag")
	val pageTag: String? = null,

	@field:JsonName("showCount")
	val showCount: String? = null,

	@field:JsonName("gravity")
	val gravity: String? = null,

	@field:JsonName("variant")
	val variant: String? = null,

	@field:JsonName("topic")
	val topic: String? = null,

	@field:JsonName("eventName")
	val eventName: String? = null,

	@field:JsonName("notificationId")
	val notificationId: String? = null,

	@field:JsonName("style")
	val style: String? = null,

	@field:JsonName("updateVersion")
	val updateVersion: String? = null,

	@field:JsonName("androidVersion")
	val androidVersion: String? = null,

	@field:JsonName("cancelable")
	val cancelable: String? = null,

	@field:JsonName("storeIds")
	val storeIds: String? = null,

	@field:JsonName("pincodes")
	val pincodes: String? = null,

	@field:JsonName("readFromInternal")
	val readFromInternal: Boolean? = null,

	@field:JsonName("conditionData")
	val conditionData: ConditionData? = null,
	var widgetData: ArrayList<InAppNudgeWidgetDataItem>? = null,
	var counter : String = "1",
	var lastShownTime: Long = 0
)
