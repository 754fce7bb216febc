/*
 * Holds text and border colour strings for selected and unselected states, each bound by Gson to
 * the JSON key of the same name.
 */
package `in`.dmart.dataprovider.model.dpdp

import com.google.gson.annotations.SerializedName

data class TextImgSku(
    @SerializedName("selectedTextColor")
    var selectedTextColor: String? = null,
    @SerializedName("selectedBorderColor")
    var selectedBorderColor: String? = null,
    @SerializedName("unselectedTextColor")
    var unselectedTextColor: String? = null,
    @SerializedName("unselectedBorderColor")
    var unselectedBorderColor: String? = null
)
