/*
 * Holds theming settings read from JSON by Gson, keeping the flags and image value as nullable
 * strings.
 */
package `in`.dmart.dataprovider.model.dpdp

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a key missing from the JSON leaves its field null.
 */
data class Theming(
    @SerializedName("isTheme")
    var isTheme: String? =null,
    @SerializedName("showImage")
    var showImage: String? =null,
    @SerializedName("bgImgUrlColor")
    var bgImgUrlColor: String? =null
)
