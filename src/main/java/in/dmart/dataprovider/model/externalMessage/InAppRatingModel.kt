/*
 * Gson-mapped model with two settings kept as text rather than parsed values, plus an optional
 * list of strings.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

data class InAppRatingModel(
    @SerializedName("enable")
    var enable: String? = null,

    @SerializedName("avgRatingCount")
    var avgRatingCount: String? = null,

    @SerializedName("formNameList")
    var formNameList: List<String>? = null
)
