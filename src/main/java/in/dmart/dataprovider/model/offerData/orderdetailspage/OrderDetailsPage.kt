/*
 * Holds the text, color and icon values for offer and savings messages on the order details page,
 * read from JSON by Gson. Each @SerializedName key matches its property name, so renaming a
 * property leaves the JSON mapping unchanged, but changing a key string breaks it.
 */
package `in`.dmart.dataprovider.model.offerData.orderdetailspage

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var that defaults to null, so Kotlin generates a no-argument
 * constructor and any key missing from the JSON stays null. Callers must handle null for every
 * field. This includes the three removeItemsDiscountInfoText variants, which are separate keys and
 * fall back to nothing on their own.
 */
data class OrderDetailsPage(
    @SerializedName(value = "discountText")
    var discountText: String? = null,

    @SerializedName(value = "discountTextColor")
    var discountTextColor: String? = null,

    @SerializedName(value = "iconPath")
    var iconPath: String? = null,

    @SerializedName(value = "freeSpTextColor")
    var freeSpTextColor: String? = null,

    @SerializedName(value = "freeTagText")
    var freeTagText: String? = null,

    @SerializedName(value = "freeItemIncludedText")
    var freeItemIncludedText: String? = null,

    @SerializedName(value = "freeItemIncludedTextColor")
    var freeItemIncludedTextColor: String? = null,

    @SerializedName(value = "freeItemIncludedBgColor")
    var freeItemIncludedBgColor: String? = null,

    @SerializedName(value = "totalSavingsText")
    var totalSavingsText: String? = null,

    @SerializedName(value = "totalSavingsTextColor")
    var totalSavingsTextColor: String? = null,

    @SerializedName(value = "savingsMissedText")
    var savingsMissedText: String? = null,

    @SerializedName(value = "savingsMissedTextColor")
    var savingsMissedTextColor: String? = null,

    @SerializedName(value = "savingsBgColor")
    var savingsBgColor: String? = null,

    @SerializedName(value = "dmartSavingText")
    var dmartSavingText: String? = null,

    @SerializedName(value = "dmartSavingTextColor")
    var dmartSavingTextColor: String? = null,

    @SerializedName(value = "removeItemsDiscountInfoText")
    var removeItemsDiscountInfoText: String? = null,

    @SerializedName(value = "removeItemsDiscountInfoTextCOD")
    var removeItemsDiscountInfoTextCOD: String? = null,

    @SerializedName(value = "removeItemsDiscountInfoTextOnline")
    var removeItemsDiscountInfoTextOnline: String? = null,

    @SerializedName(value = "inclOfOfferDiscountText")
    var inclOfOfferDiscountText: String? = null,

    @SerializedName(value = "inclOfOfferDiscountTextColor")
    var inclOfOfferDiscountTextColor: String? = null
)
