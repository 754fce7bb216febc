/*
 * Gson model for the savings banner: height, title, image path and action URL, each a nullable
 * string.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Of these, only actionURL is a var and can be changed after parsing.
 */
data class SavingsBanner(

    @field:JsonName("height")
    val height: String? = null,

    @field:JsonName("title")
    val title: String? = null,

    @field:JsonName("imagePath")
    val imagePath: String? = null,

    @field:JsonName("actionURL")
    var actionURL: String? = null
)
