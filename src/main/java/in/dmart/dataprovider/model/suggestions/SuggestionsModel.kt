/*
 * Describes one search suggestion as Gson maps it from JSON, and every scalar value, including
 * frequency and the show flags, arrives as a nullable string. Nested category and brand lists
 * reuse CategoriesSuggestionsModel.
 */
package `in`.dmart.dataprovider.model.suggestions

import com.google.gson.annotations.SerializedName

/**
 * Only the nested entries are Parcelable, not this class. suggestionType and searchText have no
 * serialized name, so Gson binds them by field name.
 */
data class SuggestionsModel(
    @SerializedName("term")
    var term: String? = null,

    @SerializedName("frequency")
    var frequency: String? = null,

    @SerializedName("showSubTextInOneLine")
    var showSubTextInOneLine: String? = null,

    @SerializedName("alternateText")
    var alternateText: String? = null,

    @SerializedName("showOrganic")
    var showOrganic: String? = null,

    @SerializedName("actionURL")
    var actionURL: String? = null,

    @SerializedName("subTextColor")
    var subTextColor: String? = null,

    @SerializedName("iconPath")
    var iconPath: String? = null,

    @SerializedName("landingURL")
    var landingURL: String? = null,

    @SerializedName("textColor")
    var textColor: String? = null,

    @SerializedName("subText")
    var subText: String? = null,

    var suggestionType: String? = null,

    var searchText: String? = null,

    @SerializedName("categoriesSuggestion")
    var categoriesSuggestion: ArrayList<CategoriesSuggestionsModel>? = null,

    @SerializedName("brandsSuggestion")
    var brandsSuggestion: ArrayList<CategoriesSuggestionsModel>? = null,
)
