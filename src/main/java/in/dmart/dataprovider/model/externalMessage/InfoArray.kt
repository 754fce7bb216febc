/*
 * Gson-mapped pair of optional strings under keys "icon" and "text", each left null when absent.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

data class InfoArray (
    @SerializedName("icon")
    var icon: String? = null,

    @SerializedName("text")
    var text: String? = null
)
