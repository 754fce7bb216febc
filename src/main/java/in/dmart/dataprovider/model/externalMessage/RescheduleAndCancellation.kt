/*
 * Maps a JSON object of display strings for order rescheduling, slot selection and shipment
 * cancellation onto one data class through Gson. Each property is a nullable String, read under
 * the @SerializedName key (imported as SerializedKey) that matches its own name. The class has no
 * logic, so values reach callers exactly as the JSON supplies them.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as SerializedKey

data class RescheduleAndCancellation(
    @field:SerializedKey("orderDetailBsHeading")
    var orderDetailBsHeading: String? = null,
    @field:SerializedKey("orderDetailBsTitle")
    var orderDetailBsTitle: String? = null,
    @field:SerializedKey("orderDetailBsCurrentShipmentText")
    var orderDetailBsCurrentShipmentText: String? = null,
    @field:SerializedKey("orderDetailBsTapToSelectText")
    var orderDetailBsTapToSelectText: String? = null,
    @field:SerializedKey("orderDetailBsTapToSelectIconPath")
    var orderDetailBsTapToSelectIconPath: String? = null,
    @field:SerializedKey("orderDetailBsChangeSlotText")
    var orderDetailBsChangeSlotText: String? = null,
    @field:SerializedKey("orderDetailBsCloseBtnText")
    var orderDetailBsCloseBtnText: String? = null,
    @field:SerializedKey("orderDetailBsConfirmBtnText")
    var orderDetailBsConfirmBtnText: String? = null,
    @field:SerializedKey("cancelOrderBsHintOptional")
    var cancelOrderBsHintOptional: String? = null,
    @field:SerializedKey("cancelOrderBsCloseBtnText")
    var cancelOrderBsCloseBtnText: String? = null,
    @field:SerializedKey("cancelOrderBsSubmitBtnText")
    var cancelOrderBsSubmitBtnText: String? = null,
    @field:SerializedKey("orderDetailRescheduleBgColor")
    var orderDetailRescheduleBgColor: String? = null,
    @field:SerializedKey("orderDetailRescheduleStrokeColor")
    var orderDetailRescheduleStrokeColor: String? = null,
    @field:SerializedKey("orderDetailRescheduleTextColor")
    var orderDetailRescheduleTextColor: String? = null,
    @field:SerializedKey("orderDetailRescheduleTitle")
    var orderDetailRescheduleTitle: String? = null,
    @field:SerializedKey("shipmentCancellationReason")
    var shipmentCancellationReason: String? = null,
    @field:SerializedKey("cancelShipmentPlaceholder")
    var cancelShipmentPlaceholder: String? = null,
    @field:SerializedKey("cancelShipmentSheetTitle")
    var cancelShipmentSheetTitle: String? = null,
    @field:SerializedKey("rescheduleFetchErrorMessage")
    var rescheduleFetchErrorMessage: String? = null,
    @field:SerializedKey("cancelFetchErrorMessage")
    var cancelFetchErrorMessage: String? = null,
    @field:SerializedKey("rescheduleSuccessMsg")
    var rescheduleSuccessMsg: String? = null,
    @field:SerializedKey("rescheduleFailedMsg")
    var rescheduleFailedMsg: String? = null,
    @field:SerializedKey("cancelSuccessMsg")
    var cancelSuccessMsg: String? = null,
    @field:SerializedKey("cancelFailedMsg")
    var cancelFailedMsg: String? = null,
    @field:SerializedKey("slotsPopupTitle")
    var slotsPopupTitle: String? = null,
    @field:SerializedKey("slotsNotAvailableMsg")
    var slotsNotAvailableMsg: String? = null
)
