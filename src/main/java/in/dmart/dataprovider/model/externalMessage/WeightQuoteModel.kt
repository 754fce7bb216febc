/*
 * Holds five nullable strings that Gson fills from the JSON keys named in the annotations.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

/**
 * The enable flag is a String, not a Boolean, so a missing key leaves it null.
 */
data class WeightQuoteModel(
    @SerializedName("enable") var enable: String? = null,
    @SerializedName("titleText") var titleText: String? = null,
    @SerializedName("iconUrl") var iconUrl: String? = null,
    @SerializedName("itemsText") var itemsText: String? = null,
    @SerializedName("approxText") var approxText: String? = null
)
