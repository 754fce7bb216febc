/*
 * Holds a tag's text, colors and start and end times as unparsed strings that Gson fills from
 * matching JSON keys.
 */
package `in`.dmart.dataprovider.model.hamburger

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Every parameter defaults to null, so a key absent from the JSON leaves that property null.
 */
data class TagData(
    @field:JsonName("text")
    val text: String? = null,
    @field:JsonName("textColor")
    val textColor: String? = null,
    @field:JsonName("bgColor")
    val bgColor: String? = null,
    @field:JsonName("startTime")
    val startTime: String? = null,
    @field:JsonName("endTime")
    val endTime: String? = null
)
