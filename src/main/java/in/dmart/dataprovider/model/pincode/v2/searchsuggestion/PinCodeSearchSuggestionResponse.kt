/*
 * Gson model of a pincode search-suggestion reply, with location fields named like the request's,
 * a record count kept as a string, and the list of SearchResultItem matches. Any field missing
 * from the JSON stays null.
 */
package `in`.dmart.dataprovider.model.pincode.v2.searchsuggestion

import com.google.gson.annotations.SerializedName

data class PinCodeSearchSuggestionResponse(
    @field:SerializedName("totalRecords")
    var totalRecords: String? = null,

    @field:SerializedName("searchText")
    var searchText: String? = null,

    @field:SerializedName("currentLocationPincode")
    var currentLocationPincode: String? = null,

    @field:SerializedName("currentLat")
    var currentLat: String? = null,

    @field:SerializedName("currentLng")
    var currentLng: String? = null,

    @field:SerializedName("searchResult")
    var searchResult: List<SearchResultItem>? = null
)
