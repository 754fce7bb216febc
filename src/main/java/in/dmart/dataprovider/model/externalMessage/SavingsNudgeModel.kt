/*
 * Pairs an enable list of strings with a SavingsUIData block, each filled by Gson and null when
 * absent.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

data class SavingsNudgeModel(
    @SerializedName("enable")
    var enable: java.util.ArrayList<String>? = null,
    @SerializedName("uiData")
    var uiData: SavingsUIData? = null
)
