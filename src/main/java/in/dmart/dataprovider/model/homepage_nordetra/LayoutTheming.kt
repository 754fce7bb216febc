/*
 * Gson fills this theming record from JSON, and all three values are nullable strings, so flags
 * such as isTheme arrive as text rather than booleans.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra

import com.google.gson.annotations.SerializedName

data class LayoutTheming(
    @SerializedName("isTheme") var isTheme : String? = null,
    @SerializedName("showImage") var showImage : String? = null,
    @SerializedName("bgImgUrlColor") var bgImgUrlColor : String? = null
)
