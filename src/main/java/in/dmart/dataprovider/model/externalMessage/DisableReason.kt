/*
 * Holds a reason text with its icon and colours, filled by Gson from the JSON keys named in each
 * annotation.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonField

/**
 * All five properties default to null.
 */
data class DisableReason(
    @field:JsonField(value = "disableReason")
    var disableReason: String? = null,
    @field:JsonField(value = "disableReasonIcon")
    var disableReasonIcon: String? = null,
    @field:JsonField(value = "disableReasonBgColor")
    var disableReasonBgColor: String? = null,
    @field:JsonField(value = "disableReasonTextColor")
    var disableReasonTextColor: String? = null,
    @field:JsonField(value = "disableReasonTxt")
    var disableReasonTxt: String? = null
)
