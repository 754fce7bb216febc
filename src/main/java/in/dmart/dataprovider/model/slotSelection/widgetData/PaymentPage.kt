/*
 * Holds display text, colors and image paths for the payment page's cart total, offer discount,
 * MRP total, tax background and savings sections, filled by Gson from the JSON keys named in each
 * SerializedName.
 */
package `in`.dmart.dataprovider.model.slotSelection.widgetData

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable String defaulting to null, so any key missing from the JSON leaves
 * its field null and readers must handle that; colors and paths stay raw strings, not parsed here.
 */
data class PaymentPage(
    @SerializedName("cartTotalText") var cartTotalText:String?=null,
    @SerializedName("cartTotalTextColor") var cartTotalTextColor:String?=null,
    @SerializedName("cartTotalAmountTextColor") var cartTotalAmountTextColor:String?=null,
    @SerializedName("savingsIconPath") var savingsIconPath:String?=null,
    @SerializedName("offerDiscountText") var offerDiscountText:String?=null,
    @SerializedName("offerDiscountTextColor") var offerDiscountTextColor:String?=null,
    @SerializedName("offerDiscountInfoIconPath") var offerDiscountInfoIconPath:String?=null,
    @SerializedName("cartTotalMRPText") var cartTotalMRPText:String?=null,
    @SerializedName("cartTotalMRPTextColor") var cartTotalMRPTextColor:String?=null,
    @SerializedName("taxBgImage") var taxBgImage:String?=null,
    @SerializedName("dmartSavingText") var dmartSavingText:String?=null,
    @SerializedName("dmartSavingTextColor") var dmartSavingTextColor:String?=null,
    @SerializedName("savingsBgColor") var savingsBgColor:String?=null
)
