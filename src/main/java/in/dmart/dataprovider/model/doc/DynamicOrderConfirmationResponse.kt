/*
 * Gson wrapper whose dynamicOrderConfirmation key holds the whole confirmation payload, null if
 * absent.
 */
package `in`.dmart.dataprovider.model.doc

import com.google.gson.annotations.SerializedName

data class DynamicOrderConfirmationResponse(
    @field:SerializedName("dynamicOrderConfirmation")
    var dynamicOrderConfirmation: DynamicOrderConfirmation? = null
)
