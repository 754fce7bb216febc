/*
 * Gson wrapper that splits one saving-meter payload into display content and amount data.
 */
package `in`.dmart.dataprovider.model.savingmeter

import com.google.gson.annotations.SerializedName as JsonName

/**
 * The JSON keys "static" and "dynamic" fill the content and data properties.
 */
data class SavingMeterResponse(
    @JsonName("static")
    val savingMeterContent: SavingMeterContent? = null,
    @JsonName("dynamic")
    val savingMeterData: SavingMeterData? = null
)
