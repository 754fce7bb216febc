/*
 * Gson model for the fixed display part of a saving-meter tile: its colours, texts, icon and
 * action link. Every field is an optional string, and a key missing from the JSON leaves it null.
 */
package `in`.dmart.dataprovider.model.savingmeter

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Most JSON keys match the property names, but youSavedText reads the capitalised key
 * "YouSavedText".
 */
data class SavingMeterContent(
    @JsonName("headerTextColor")
    val headerTextColor: String? = null,
    @JsonName("bgColor")
    val bgColor: String? = null,
    @JsonName("tileText")
    val tileText: String? = null,
    @JsonName("iconUrl")
    val iconUrl: String? = null,
    @JsonName("actionURL")
    val actionURL: String? = null,
    @JsonName("totalMRPText")
    val totalMRPText: String? = null,
    @JsonName("youPaidText")
    val youPaidText: String? = null,
    @JsonName("YouSavedText")
    val youSavedText: String? = null,
)
