/*
 * Gson maps each item of the messages list in BrameTixInfo onto this text, image path and
 * showCartItems value.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

/**
 * showCartItems stays a raw string, so callers compare its text.
 */
data class BrameTixInfoMessages(
        @SerializedName("showCartItems"           ) var showCartItems : String? = null,
        @SerializedName("imgPath"                 ) var imgPath       : String? = null,
        @SerializedName("text"                    ) var text          : String? = null
)
