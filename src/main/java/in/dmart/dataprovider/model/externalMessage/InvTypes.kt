/*
 * Holds a styled label, with its text, type and text and background colors, read by Gson from
 * JSON.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

/**
 * Fields are mutable and nullable, and any absent key stays null.
 */
data class InvTypes(

    @SerializedName("textColor") var textColor: String? = null,
    @SerializedName("bgColor") var bgColor: String? = null,
    @SerializedName("type") var type: String? = null,

    @SerializedName("text") var text: String? = null

)
