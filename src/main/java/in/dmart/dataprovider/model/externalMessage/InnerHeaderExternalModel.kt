/*
 * Holds the display strings, colors, icon URL, title and action URL of a header block, filled by
 * Gson from matching JSON keys.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

/**
 * All nine fields are nullable Strings that default to null, so a key missing from the JSON leaves
 * its field null.
 */
data class InnerHeaderExternalModel(
    @SerializedName("displayText")
    val displayText: String? = null,

    @SerializedName("textColor")
    val textColor: String? = null,

    @SerializedName("secondaryText")
    val secondaryText: String? = null,

    @SerializedName("secondaryTextColor")
    val secondaryTextColor: String? = null,

    @SerializedName("viewAllText")
    val viewAllText: String? = null,

    @SerializedName("viewAllTextColor")
    val viewAllTextColor: String? = null,

    @SerializedName("viewAllIconUrl")
    val viewAllIconUrl: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("actionURL")
    val actionURL: String?=null




    )
