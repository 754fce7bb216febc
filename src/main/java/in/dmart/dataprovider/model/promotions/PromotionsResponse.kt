/*
 * Wraps Gson-parsed eligiblePromotions, which stays null when the key is absent.
 */
package `in`.dmart.dataprovider.model.promotions

import com.google.gson.annotations.SerializedName as JsonKey

data class PromotionsResponse(@JsonKey("eligiblePromotions") val eligiblePromotions: EligiblePromotions? = null)
