/*
 * Carries one shipment's delivery slot: shipment, revision, slot key and id, plus date, start and
 * end time kept as raw strings; Gson leaves any absent field null.
 */
package `in`.dmart.dataprovider.model.orders

import com.google.gson.annotations.SerializedName

data class SlotInfo(
    @SerializedName("shipmentId")
    var shipmentId: String? = null,
    @SerializedName("slotRevisionId")
    var slotRevisionId: String? = null,
    @SerializedName("slotKey")
    var slotKey: String? = null,
    @SerializedName("slotId")
    var slotId: String? = null,
    @SerializedName("slotDate")
    var slotDate: String? = null,
    @SerializedName("slotStartTime")
    var slotStartTime: String? = null,
    @SerializedName("slotEndTime")
    var slotEndTime: String? = null
)
