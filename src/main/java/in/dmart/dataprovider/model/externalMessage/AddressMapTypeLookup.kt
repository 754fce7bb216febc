/*
 * Gson-mapped address map type option; isSelected has no SerializedName, so Gson reads and writes
 * it under its own field name.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

data class AddressMapTypeLookup(
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("isEnabled")
    var isEnabled: String? = null,
    @SerializedName("iconPath")
    var iconPath: String? = null,
    var isSelected: Boolean = false
)
