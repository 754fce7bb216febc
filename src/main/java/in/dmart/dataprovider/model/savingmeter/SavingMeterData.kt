/*
 * Gson model for the changing amounts a saving-meter tile shows.
 */
package `in`.dmart.dataprovider.model.savingmeter

import com.google.gson.annotations.SerializedName as JsonName

/**
 * The amounts stay as strings exactly as received, and no numeric parsing happens here.
 */
data class SavingMeterData(
    @JsonName("totalMRPValue")
    val totalMRPValue: String? = null,
    @JsonName("youPaidValue")
    val youPaidValue: String? = null,
    @JsonName("youSavedValue")
    val youSavedValue: String? = null,
)
