/*
 * Holds the promotions eligible at shipping, order and product level as untyped values, which Gson
 * fills from the matching keys; a missing key leaves its list null.
 */
package `in`.dmart.dataprovider.model.promotions

import com.google.gson.annotations.SerializedName as JsonKey

data class EligiblePromotions (
    @field:JsonKey("shippingLevelPromotions")
    val shippingLevelPromotions: ArrayList<Any>? = null,
    @field:JsonKey("orderLevelPromotions")
    val orderLevelPromotions: ArrayList<Any>? = null,
    @field:JsonKey("productLevelPromotions")
    val productLevelPromotions: ArrayList<Any>? = null
)
