/*
 * Gson-mapped text and color strings for a dialog's title and body.
 */
package `in`.dmart.dataprovider.model.offerData.refund

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every field stays null when its JSON key is absent.
 */
data class RrnDialog(
    @JsonKey("bodyText") var bodyText: String? = null,
    @JsonKey("bodyTextColor") var bodyTextColor: String? = null,
    @JsonKey("titleText") var titleText: String? = null,
    @JsonKey("titleTextColor") var titleTextColor: String? = null
)
