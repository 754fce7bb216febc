/*
 * Holds a nullable prefix and suffix pair, read from the JSON keys wrapperPrefix and
 * wrapperSuffix.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

data class AndroidWrapper(

    @SerializedName("wrapperPrefix")
    var wrapperPrefix: String? = null,

    @SerializedName("wrapperSuffix")
    var wrapperSuffix: String? = null
)
