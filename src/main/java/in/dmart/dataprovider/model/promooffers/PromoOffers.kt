/*
 * Pairs the applied offers with the eligible promotions, both typed Promotions; either stays null
 * when absent.
 */
package `in`.dmart.dataprovider.model.promooffers

import com.google.gson.annotations.SerializedName

data class PromoOffers(

    @SerializedName("appliedOffers")
    var appliedOffers: Promotions?=null,
    @SerializedName("eligiblePromotions")
    var eligiblePromotions: Promotions?=null
)
