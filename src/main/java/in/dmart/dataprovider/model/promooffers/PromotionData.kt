package `in`.dmart.dataprovider.model.promooffers

import com.google.gson.annotations.SerializedName as b_2

/**
 * dynamicData is typed Any, so callers must check its runtime type before use.
 */
data class PromotionData(

    @b_2("appliedOfferDescription")
    var appliedOfferDescription: String?=null,
    @b_2("appliedOfferText")
    var appliedOfferText: String?=null,
    @b_2("dynamicData")
    var dynamicData: Any?=null,
    @b_2("offerDetails")
    var offerDetails: OfferDetails?=null,
    @b_2("offerTextForBrowsing")
    var offerTextForBrowsing: String?=null
)
