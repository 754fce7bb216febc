/*
 * Holds one button's text, title, colours and action URL as parsed by Gson, and serves as an entry
 * of ActiveOrderStatusLookupModel.buttons.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra.ordervariantwidget

import com.google.gson.annotations.SerializedName

/**
 * All fields default to null, so any key missing from the JSON leaves that field null.
 */
data class ButtonsUIModel (
    @field:SerializedName("text") val text: String? = null,
    @field:SerializedName("bgColor") val bgColor: String? = null,
    @field:SerializedName("strokeColor") val strokeColor: String? = null,
    @field:SerializedName("textColor") val textColor: String? = null,
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName("actionURL") val actionURL: String? = null,
)
