/*
 * Gson request body pairing a place id with a session token, both nullable strings.
 */
package `in`.dmart.dataprovider.model.address.v4.request

import com.google.gson.annotations.SerializedName as JsonField

data class AddressByPlaceIdRequest(
    @field:JsonField("placeId") var placeId: String? = null,
    @field:JsonField("sessionToken") var sessionToken: String? = null
)
