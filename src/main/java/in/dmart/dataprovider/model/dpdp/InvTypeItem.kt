/*
 * Maps one inventory-type label from JSON through Gson: its type, display text, and text and
 * background colour strings, all nullable.
 */
package `in`.dmart.dataprovider.model.dpdp

import com.google.gson.annotations.SerializedName

data class InvTypeItem(

    @SerializedName("type") var type: String? = null,
    @SerializedName("text") var text: String? = null,
    @SerializedName("textColor") var textColor: String? = null,
    @SerializedName("bgColor") var bgColor: String? = null

)
