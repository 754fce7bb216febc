package `in`.dmart.dataprovider.model.slotSelection

import com.google.gson.annotations.SerializedName
import `in`.dmart.dataprovider.model.promotions.EligiblePromotions

/**
 * Applied and eligible offers data
 */
data class OffersData(
    @field:SerializedName("appliedOffers")
    var appliedOffers: EligiblePromotions? = null,

    @field:SerializedName("eligiblePromotions")
    var eligiblePromotions: EligiblePromotions? = null,
)
