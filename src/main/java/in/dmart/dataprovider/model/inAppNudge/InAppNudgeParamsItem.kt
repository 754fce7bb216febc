/*
 * Gson reads one key/value pair into these fields; either string stays null when its JSON key is
 * missing.
 */
package `in`.dmart.dataprovider.model.inAppNudge

import com.google.gson.annotations.SerializedName

data class InAppNudgeParamsItem(
    @SerializedName("parameterKey")
    val parameterKey: String? = null,
    @SerializedName("parameterValue")
    val parameterValue: String? = null
)
