/*
 * Holds a paged store list that Gson parses from JSON, with each key bound through the aliased
 * SerializedName annotation. Every field is a nullable var that defaults to null, so a key missing
 * from the JSON stays null and does not cause a failure.
 */
package `in`.dmart.dataprovider.model.orders

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Page counts arrive as strings that callers must parse. storeList may hold null entries, and
 * suggestions has no element type, so Gson fills it with generic maps, numbers or strings.
 */
data class PupListDetails(
    @JsonKey("message")
    var message: String? = null,
    @JsonKey("pageRecords")
    var pageRecords: String? = null,
    @JsonKey("storeList")
    var storeList: ArrayList<Store?>? = null,
    @JsonKey("suggestions")
    var suggestions: List<Any?>? = null,
    @JsonKey("totalPages")
    var totalPages: String? = null,
    @JsonKey("totalRecords")
    var totalRecords: String? = null
) {
    /**
     * Distance and coordinates are also strings, so sorting or mapping needs a parse that can
     * fail.
     */
    data class Store(
        @JsonKey("address")
        var address: String? = null,
        @JsonKey("addressArray")
        var addressArray: List<String?>? = null,
        @JsonKey("addressId")
        var addressId: String? = null,
        @JsonKey("addressIdentifier")
        var addressIdentifier: String? = null,
        @JsonKey("area")
        var area: String? = null,
        @JsonKey("availability")
        var availability: String? = null,
        @JsonKey("city")
        var city: String? = null,
        @JsonKey("country")
        var country: String? = null,
        @JsonKey("distance")
        var distance: String? = null,
        @JsonKey("earliestTimeSlot")
        var earliestTimeSlot: String? = null,
        @JsonKey("landmark")
        var landmark: String? = null,
        @JsonKey("latitude")
        var latitude: String? = null,
        @JsonKey("longitude")
        var longitude: String? = null,
        @JsonKey("postalCode")
        var postalCode: String? = null,
        @JsonKey("state")
        var state: String? = null,
        @JsonKey("storeName")
        var storeName: String? = null
    )
}
