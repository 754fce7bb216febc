/*
 * Carries a latitude and longitude pair as strings for an address lookup request.
 */
package `in`.dmart.dataprovider.model.address.v5

import com.google.gson.annotations.SerializedName as JsonName

/**
 * The Kotlin property long is bound to the JSON key "long", and either value may be left null.
 */
data class AddressByLatLngRequest(
    @JsonName("lat") var lat: String? = null,
    @JsonName("long") var long: String? = null,
)
