/*
 * Holds four color strings for text and border, each in a selected and an unselected state, filled
 * from JSON by Gson.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Any key absent from the JSON leaves its property null.
 */
data class ShadeConfigObject(
    @field:JsonKey("selectedTextColor")
    var selectedTextColor: String? = null,

    @field:JsonKey("unselectedTextColor")
    var unselectedTextColor: String? = null,

    @field:JsonKey("selectedBorderColor")
    var selectedBorderColor: String? = null,

    @field:JsonKey("unselectedBorderColor")
    var unselectedBorderColor: String? = null


)
