/*
 * Gson model for a filter button's colors, title and clear-all text, each read from the JSON key
 * of the same name.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable strings that default to null, and color values stay raw text that is not
 * parsed here.
 */
data class FilterButtonExternalModel(

    @field:SerializedName("bgColor") var bgColor: String? = null,
    @field:SerializedName("strokeColor") var strokeColor: String? = null,
    @field:SerializedName("title") var title: String? = null,
    @field:SerializedName("titleColor") var titleColor: String? = null,
    @field:SerializedName("titleCountColor") var titleCountColor: String? = null,
    @field:SerializedName("clearAllText") var clearAllText: String? = null,
    @field:SerializedName("clearAllTextColor") var clearAllTextColor: String? = null

)
