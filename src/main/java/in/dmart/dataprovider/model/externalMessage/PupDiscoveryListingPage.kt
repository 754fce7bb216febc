/*
 * Holds the messages and labels for a listing page, deserialized by Gson with each property bound
 * to the same-named JSON key.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

/**
 * isFavouriteVisible is a nullable String, not a Boolean, so a caller must interpret its text. Any
 * key missing from the JSON leaves its field null.
 */
data class PupDiscoveryListingPage(
        @SerializedName("searchErrorMessage")

        var searchErrorMessage: String? = null,
        @SerializedName("weAreSorry")

        var weAreSorry: String? = null,
        @SerializedName("noPupFoundMessage")

        var noPupFoundMessage: String? = null,
        @SerializedName("noPupSearchFoundMessage")

        var noPupSearchFoundMessage: String? = null,
        @SerializedName("selfPickUpAvailableText")

        var selfPickUpAvailableText: String? = null,
        @SerializedName("areaHeader")

        var areaHeader: String? = null,
        @SerializedName("servicesAvailableIn")

        var servicesAvailableIn: String? = null,
        @SerializedName("isFavouriteVisible")

        var isFavouriteVisible: String? = null
)
