package `in`.dmart.dataprovider.model.dpdp

import com.google.gson.annotations.SerializedName as b_2

/**
 * Flags such as isTheme and showImage are held as strings, defaulting to null.
 */
data class Theming(
    @b_2("isTheme")
    var isTheme: String? =null,
    @b_2("showImage")
    var showImage: String? =null,
    @b_2("bgImgUrlColor")
    var bgImgUrlColor: String? =null
)
