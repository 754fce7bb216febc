/*
 * Gson reads this address-search result from JSON: the search text, pincode and coordinates, plus
 * a nested list of suggestions.
 */
package `in`.dmart.dataprovider.model.address.v4.response

import com.google.gson.annotations.SerializedName as JsonName

data class AddressAutoSuggestionResponse(
    @JsonName("lat")
    var lat: String? = null,
    @JsonName("long")
    var long: String? = null,
    @JsonName("pincode")
    var pincode: String? = null,
    @JsonName("searchResult")
    var searchResult: List<SearchResult>? = null,
    @JsonName("searchText")
    var searchText: String? = null
) {
    /**
     * Each suggestion pairs readable address text with a place id, and either may be null.
     */
    data class SearchResult(
        @JsonName("placeId")
        var placeId: String? = null,
        @JsonName("suggestedAddress")
        var suggestedAddress: String? = null
    )
}
