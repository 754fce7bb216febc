/*
 * Holds Gson-mapped display settings plus nested header and notify-me models; every field defaults
 * to null, so keys absent from the JSON stay null.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonField

/**
 * The enable and shouldNavigateToPDP flags are Strings, not Booleans, so callers compare text.
 */
data class BuryOOSExternalModel(
    @JsonField("enable")
    var enable: String? = null,
    @JsonField("bgColor")
    var bgColor: String? = null,
    @JsonField("shouldNavigateToPDP")
    var shouldNavigateToPDP: String? = null, //whether clicking a bury item should navigate to PDP
    @JsonField("innerHeader")
    var innerHeader: InnerHeaderExternalModel? = null,
    @JsonField("productBgColor")
    var productBgColor:String? = null,   //product background colour
    @JsonField("productTextColor")
    var productTextColor:String? = null,
    @JsonField("notifyMe")
    var notifyMe: NotifyMeModel? = null
)
