package `in`.dmart.dataprovider.model.slotSelection

import com.google.gson.annotations.SerializedName as b_2
import `in`.dmart.dataprovider.model.promotions.EligiblePromotions

/**
 * Applied and eligible offers data
 */
data class OffersData(
    @field:b_2("appliedOffers")
    var appliedOffers: EligiblePromotions? = null,

    @field:b_2("eligiblePromotions")
    var eligiblePromotions: EligiblePromotions? = null,
)
