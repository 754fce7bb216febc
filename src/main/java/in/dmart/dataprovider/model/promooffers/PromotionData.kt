/*
 * Holds one promotion's display texts plus a nested OfferDetails, deserialized by Gson with unset
 * fields left null.
 */
package `in`.dmart.dataprovider.model.promooffers

import com.google.gson.annotations.SerializedName

data class PromotionData(

    @SerializedName("appliedOfferDescription")
    var appliedOfferDescription: String?=null,
    @SerializedName("appliedOfferText")
    var appliedOfferText: String?=null,
    @SerializedName("dynamicData")
    var dynamicData: Any?=null,
    @SerializedName("offerDetails")
    var offerDetails: OfferDetails?=null,
    @SerializedName("offerTextForBrowsing")
    var offerTextForBrowsing: String?=null
)
