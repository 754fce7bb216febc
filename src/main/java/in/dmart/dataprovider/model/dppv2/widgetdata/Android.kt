/*
 * Gson model holding two optional strings, a wrapper prefix and suffix.
 */
package `in`.dmart.dataprovider.model.dppv2.widgetdata

import com.google.gson.annotations.SerializedName

data class Android(
    @SerializedName("wrapperPrefix")
    var wrapperPrefix: String?=null,
    @SerializedName("wrapperSuffix")
    var wrapperSuffix: String?=null
)
