package app.image.layout

import network.ApiResponse
import `in`.dmart.dataprovider.model.promotions.PromotionsObj
import `in`.dmart.dataprovider.model.promotions.PromotionsResponseV2

/** Reads the promotions eligibility answer that the multi-banners widget fetches for its sliders. */
object PromotionsUtils {
    /** The promotions the user may apply now (coupons and product, order and shipping offers). */
    class Eligibility(@JvmField val availableCoupons: List<PromotionsObj>)

    /** An answer without eligible promotions (or an error body) gives an empty list. */
    @JvmStatic
    fun eligibilityHandler(response: ApiResponse?): Eligibility {
        val eligible = (response?.data as? PromotionsResponseV2)?.eligiblePromotions
        return Eligibility(
            listOfNotNull(
                eligible?.promoCodes, eligible?.productLevelPromotions,
                eligible?.orderLevelPromotions, eligible?.shippingLevelPromotions
            ).flatten()
        )
    }
}
