/*
 * Gson reads height and bgColor as nullable strings, left null when absent.
 */
package `in`.dmart.dataprovider.model.hamburger

import com.google.gson.annotations.SerializedName

data class DividerData(
    @SerializedName("height") val height: String? = null,
    @SerializedName("bgColor") val bgColor: String? = null
)
