/*
 * Gson-mapped page payload: an item list plus text fields, with two flags kept as strings and read
 * as booleans by the getters.
 */
package `in`.dmart.dataprovider.model.pickupstore

import com.google.gson.annotations.SerializedName

data class PUPPageData(
    @SerializedName("data") var data: List<PUPDataModel>? = null,
    @SerializedName("isSuggestNearPup") var isSuggestNearPup: String? = null,
    @SerializedName("pupSuggestNearPup") var pupSuggestNearPup: String? = null,
    @SerializedName("pupSuggestNearPupSubText") var pupSuggestNearPupSubText: String? = null,
    @SerializedName("isSearchPup") var isSearchPup: String? = null,
    @SerializedName("enterPincode") var enterPincode: String? = null
) {
    /**
     * Case-insensitive, so "TRUE" gives true; null or any other text gives false.
     */
    fun getIsSearchPup() = isSearchPup?.equals("true", true) ?: false
    fun getIsSuggestNearPup() = isSuggestNearPup?.equals("true", true) ?: false
}
