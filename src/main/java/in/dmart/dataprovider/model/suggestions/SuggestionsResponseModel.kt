/*
 * Holds a Gson-parsed search suggestions response: a record count plus product, category and brand
 * suggestion lists, each left null when absent.
 */
package `in`.dmart.dataprovider.model.suggestions

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Brand suggestions reuse CategoriesSuggestionsModel rather than a separate brand type.
 */
data class SuggestionsResponseModel(
    @JsonKey("totalRecords")
    var totalRecords: Int? = null,
    @JsonKey("suggestions")
    var suggestions: ArrayList<SuggestionsModel>? = null,
    @JsonKey("categoriesSuggestion")
    var categoriesSuggestion: ArrayList<CategoriesSuggestionsModel>? = null,
    @JsonKey("brandsSuggestion")
    var brandsSuggestion: ArrayList<CategoriesSuggestionsModel>? = null
)
