/*
 * Holds settings that Gson reads from JSON, each property bound to the key in its SerializedName
 * annotation. Every field is nullable and defaults to null, so a key absent from the payload
 * leaves that field null.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

/**
 * isEnabled is a String, not a Boolean, so callers compare its text themselves; androidRegex is
 * only stored here, never compiled.
 */
data class OrderCancelReason(
    @SerializedName("optionalHint")
    var optionalHint: String? = null,

    @SerializedName("errorText")
    var errorText: String? = null,

    @SerializedName("validationText")
    var validationText: String? = null,

    @SerializedName("isEnabled")
    var isEnabled: String? = null,

    @SerializedName("cancelBtnText")
    var cancelBtnText: String? = null,

    @SerializedName("submitBtnText")
    var submitBtnText: String? = null,

    @SerializedName("mandatoryHint")
    var mandatoryHint: String? = null,

    @SerializedName("androidRegex")
    var androidRegex: String? = null,

    @SerializedName("cancelReasons")
    var cancelReasons: List<CancelReasons>? = null,

    @SerializedName("dynamicAlert")
    var dynamicAlert: List<DynamicAlert>? = null


)
