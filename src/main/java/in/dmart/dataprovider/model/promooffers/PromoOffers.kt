package `in`.dmart.dataprovider.model.promooffers

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both groups share the Promotions type, and either may be null independently.
 */
data class PromoOffers(

    @b_2("appliedOffers")
    var appliedOffers: Promotions?=null,
    @b_2("eligiblePromotions")
    var eligiblePromotions: Promotions?=null
)
