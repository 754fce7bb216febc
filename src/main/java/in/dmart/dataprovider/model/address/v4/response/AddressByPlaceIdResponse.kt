/*
 * Holds the address that a place-identifier lookup returns, as Gson reads it from JSON, with each
 * property bound through the aliased SerializedName annotation to a key of the same name. Every
 * property is a nullable String that defaults to null, so a key missing from the response leaves
 * that property null.
 */
package `in`.dmart.dataprovider.model.address.v4.response

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Coordinates and the delivery flag stay as text, so callers must parse latitude, longitude or
 * isDeliveryServiceActive themselves and handle null or malformed values.
 */
data class AddressByPlaceIdResponse(
    @JsonName("status")var status: String? = null,
    @JsonName("apiMode")var apiMode : String? = null,
    @JsonName("area")var area         : String? = null,
    @JsonName("city")var city         : String? = null,
    @JsonName("country")var country      : String? = null,
    @JsonName("formattedAddress")var formattedAddress    : String? = null,
    @JsonName("isDeliveryServiceActive")var isDeliveryServiceActive    : String? = null,
    @JsonName("latitude")var latitude   : String? = null,
    @JsonName("longitude")var longitude  : String? = null,
    @JsonName("mapsUrl")var mapsUrl    : String? = null,
    @JsonName("pinCode")var pinCode      : String? = null,
    @JsonName("placeId")var placeId      : String? = null,
    @JsonName("state")var state        : String? = null,
    @JsonName("addressLine1")var addressLine1        : String? = null,
)
