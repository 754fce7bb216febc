/*
 * Gson-mapped UI data for showing a rating already given: header text and colour, rating text,
 * rating icon and background colour, icon path, and plain text with its colour. Every field is a
 * read-only nullable String defaulting to null.
 */
package `in`.dmart.dataprovider.model.dpdp

import com.google.gson.annotations.SerializedName

data class AlreadyRated(
    @SerializedName("headerTextColor") val headerTextColor: String? = null,
    @SerializedName("headerText") val headerText: String? = null,
    @SerializedName("ratingIcon") val ratingIcon: String? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("ratingText") val ratingText: String? = null,
    @SerializedName("iconPath") val iconPath: String? = null,
    @SerializedName("textColor") val textColor: String? = null,
    @SerializedName("ratingBgColor") val ratingBgColor: String? = null
)
