/*
 * Gson model that pairs an optional image path with an optional text line.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

data class ConditionsItem(

    @SerializedName("imgPath")
    var imgPath: String? = null,

    @SerializedName("text")
    var text: String? = null
)
