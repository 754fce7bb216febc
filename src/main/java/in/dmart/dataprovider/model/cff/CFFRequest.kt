/*
 * Body of a feedback submission that Gson serializes under the listed keys: form name and version,
 * device and app version, order details, and the answers in feedbackData.
 */
package `in`.dmart.dataprovider.model.cff

import com.google.gson.annotations.SerializedName as FieldName

/**
 * Every property defaults to null, and with default settings Gson leaves null properties out of
 * the JSON.
 */
data class CFFRequest(
    @FieldName("eventType")
    var eventType: String? = null,

    @FieldName("formName")
    var formName: String? = null,

    @FieldName("feedbackData")
    var feedbackData: FeedbackModel? = null,

    @FieldName("formVersion")
    var formVersion: String? = null,

    @FieldName("deviceId")
    var deviceId: String? = null,

    @FieldName("appVersion")
    var appVersion: String? = null,

    @FieldName("orderId")
    var orderId: String? = null,

    @FieldName("shipmentId")
    var shipmentId: String? = null,

    @FieldName("orderType")
    var orderType: String? = null

    ) {



}
