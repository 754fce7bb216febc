/*
 * Gson request body for address auto-suggestion, holding search text, an optional pincode, a
 * lat/long pair and a session token, all nullable strings.
 */
package `in`.dmart.dataprovider.model.address.v4.request

import com.google.gson.annotations.SerializedName as JsonField

data class AddressAutoSuggestionRequest(
    @field:JsonField("lat") var lat: String? = null,
    @field:JsonField("long") var long: String? = null,
    @field:JsonField("pincode") var pincode: String? = null,
    @field:JsonField("searchText") var searchText: String? = null,
    @field:JsonField("sessionToken") var sessionToken: String? = null
)
