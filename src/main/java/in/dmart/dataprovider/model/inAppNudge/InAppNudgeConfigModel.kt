/*
 * Gson maps the JSON key inAppNudge here; if the key is missing, the field stays null.
 */
package `in`.dmart.dataprovider.model.inAppNudge

import com.google.gson.annotations.SerializedName

data class InAppNudgeConfigModel(
    @SerializedName("inAppNudge")
    val inAppNudge: InAppNudge? = null
)
