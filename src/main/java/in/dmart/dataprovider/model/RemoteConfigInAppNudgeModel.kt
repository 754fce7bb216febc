/*
 * Gson model whose two switches arrive as nullable strings, not Booleans.
 */
package `in`.dmart.dataprovider.model

import com.google.gson.annotations.SerializedName as JsonName

data class RemoteConfigInAppNudgeModel(
    @JsonName("enableInAppNudge")
    var enableInAppNudge : String?=null,
    @JsonName("clearLocalData")
    var clearLocalData : String?=null,
)
