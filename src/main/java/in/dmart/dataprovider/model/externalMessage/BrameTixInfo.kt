/*
 * Gson maps a JSON block onto this holder of a title, an image path, button text and a list of
 * nested message entries.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

/**
 * Each field defaults to null, so a key missing from the JSON leaves it null.
 */
data class BrameTixInfo(
        @SerializedName("buttonText"              ) var buttonText : String?                 = null,
        @SerializedName("imgPath"                 ) var imgPath    : String?                 = null,
        @SerializedName("messages"                ) var messages   : List<BrameTixInfoMessages>? = null,
        @SerializedName("title"                   ) var title      : String?                 = null
)
