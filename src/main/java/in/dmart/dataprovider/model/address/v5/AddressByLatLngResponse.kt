/*
 * Holds the address that a latitude and longitude lookup returns, as Gson reads it from JSON. It
 * has the same keys as the place-identifier response except status, so a status key in the payload
 * has no property here and Gson skips it. Each property is a mutable nullable String that defaults
 * to null.
 */
package `in`.dmart.dataprovider.model.address.v5

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Because every constructor parameter has a default, the class also has a no-argument constructor.
 * Gson can build it from any subset of keys, and a key that is absent leaves its property null.
 * Numeric and flag values such as latitude, pinCode or isDeliveryServiceActive arrive as text, and
 * any conversion is left to the caller.
 */
data class AddressByLatLngResponse(@JsonName("addressLine1")
                                   var addressLine1: String? = null,
                                   @JsonName("apiMode")
                                   var apiMode: String? = null,
                                   @JsonName("area")
                                   var area: String? = null,
                                   @JsonName("city")
                                   var city: String? = null,
                                   @JsonName("country")
                                   var country: String? = null,
                                   @JsonName("formattedAddress")
                                   var formattedAddress: String? = null,
                                   @JsonName("isDeliveryServiceActive")
                                   var isDeliveryServiceActive: String? = null,
                                   @JsonName("latitude")
                                   var latitude: String? = null,
                                   @JsonName("longitude")
                                   var longitude: String? = null,
                                   @JsonName("mapsUrl")
                                   var mapsUrl: String? = null,
                                   @JsonName("pinCode")
                                   var pinCode: String? = null,
                                   @JsonName("placeId")
                                   var placeId: String? = null,
                                   @JsonName("state")
                                   var state: String? = null)
