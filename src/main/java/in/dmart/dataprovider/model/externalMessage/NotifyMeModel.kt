/*
 * Gson maps JSON keys onto these nullable strings, pairing each normal color or icon URL with a
 * notified counterpart.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

/**
 * Keys absent from the JSON stay null; enable and shouldNavigateToPDP are strings, not booleans.
 */
data class NotifyMeModel(
    @SerializedName("enable") var enable: String? = null,
    @SerializedName("bgColor") var bgColor: String? = null,
    @SerializedName("shouldNavigateToPDP") var shouldNavigateToPDP: String? = null,
    @SerializedName("notifiedBgColor") var notifiedBgColor: String? = null,
    @SerializedName("strokeColor") var strokeColor: String? = null,
    @SerializedName("notifiedStrokeColor") var notifiedStrokeColor: String? = null,
    @SerializedName("notifyBtnIconUrl") var notifyBtnIconUrl: String? = null,
    @SerializedName("notifiedBtnIconUrl") var notifiedBtnIconUrl: String? = null
)
