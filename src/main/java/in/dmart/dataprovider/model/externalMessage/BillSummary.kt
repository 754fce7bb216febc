/*
 * Holds the display strings for a bill summary, each one filled by Gson from the JSON key named in
 * its annotation. Text values come paired with companion strings for text or background colour,
 * and the class has no logic of its own.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

data class BillSummary(
    @field:SerializedName("title") var title: String? = null,
    @field:SerializedName("titleTxtColor") var titleTxtColor: String? = null,
    @field:SerializedName("cartTotalMRPText") var cartTotalMRPText: String? = null,
    @field:SerializedName("cartTotalMRPTextColor") var cartTotalMRPTextColor: String? = null,
    @field:SerializedName("deliveryFeeText") var deliveryFeeText: String? = null,
    @field:SerializedName("deliveryFeeTextColor") var deliveryFeeTextColor: String? = null,
    @field:SerializedName("deliveryChargesTextIfZero") var deliveryChargesTextIfZero: String? = null,
    @field:SerializedName("specialOfferBgColor") var specialOfferBgColor: String? = null,
    @field:SerializedName("specialOfferAppliedText") var specialOfferAppliedText: String? = null,
    @field:SerializedName("specialOfferAppliedTextColor") var specialOfferAppliedTextColor: String? = null,
    @field:SerializedName("savingsIconPath") var savingsIconPath: String? = null,
    @field:SerializedName("savingsBgColor") var savingsBgColor: String? = null,
    @field:SerializedName("savingsTitleText") var savingsTitleText: String? = null,
    @field:SerializedName("savingsTitleTextColor") var savingsTitleTextColor: String? = null,
    @field:SerializedName("dmartSavingText") var dmartSavingText: String? = null,
    @field:SerializedName("dmartSavingTextColor") var dmartSavingTextColor: String? = null,
    @field:SerializedName("offerDiscountText") var offerDiscountText: String? = null,
    @field:SerializedName("offerDiscountTextColor") var offerDiscountTextColor: String? = null,
    @field:SerializedName("cartTotalText") var cartTotalText: String? = null,
    @field:SerializedName("cartTotalTextColor") var cartTotalTextColor: String? = null,
    @field:SerializedName("cartTotalValueColor") var cartTotalValueColor: String? = null,
    @field:SerializedName("taxText") var taxText: String? = null,
    @field:SerializedName("taxTextColor") var taxTextColor: String? = null,
    @field:SerializedName("inclOfOfferDiscountText") var inclOfOfferDiscountText: String? = null,
    @field:SerializedName("inclOfOfferDiscountTextColor") var inclOfOfferDiscountTextColor: String? = null
)
