/*
 * Groups PromotionData lists by shipping, product and order level, which Gson fills from the
 * matching keys; any absent key leaves that list null.
 */
package `in`.dmart.dataprovider.model.promooffers

import com.google.gson.annotations.SerializedName as JsonKey

data class Promotions (
    @field:JsonKey("shippingLevelPromotions")
    var shippingLevelPromotions: ArrayList<PromotionData>?= null,
    @field:JsonKey("productLevelPromotions")
    var productLevelPromotions: ArrayList<PromotionData>?= null,
    @field:JsonKey("orderLevelPromotions")
    var orderLevelPromotions: ArrayList<PromotionData>?= null
)
