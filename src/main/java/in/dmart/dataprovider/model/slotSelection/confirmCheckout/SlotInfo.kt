/*
 * Describes one delivery slot inside ConfirmCheckoutBody.slotInfo, with each JSON key matching its
 * property name for Gson.
 */
package `in`.dmart.dataprovider.model.slotSelection.confirmCheckout

import com.google.gson.annotations.SerializedName as SerializedKey

/**
 * Slot date, start and end times and type are kept as plain strings with no parsing or checks
 * here, and any field may stay null.
 */
data class SlotInfo(

    @SerializedKey("fcId")
    var fcId: String? = null,

    @SerializedKey("ifcCode")
    var ifcCode: String? = null,

    @SerializedKey("releaseNum")
    var releaseNum: String? = null,

    @SerializedKey("slotDate")
    var slotDate: String? = null,

    @SerializedKey("slotEndTime")
    var slotEndTime: String? = null,

    @SerializedKey("slotKey")
    var slotKey: String? = null,

    @SerializedKey("slotStartTime")
    var slotStartTime: String? = null,

    @SerializedKey("type")
    var type: String? = null

)
