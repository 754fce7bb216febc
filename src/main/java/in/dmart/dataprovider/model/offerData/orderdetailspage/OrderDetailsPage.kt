package `in`.dmart.dataprovider.model.offerData.orderdetailspage

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is a nullable var defaulting to null, so the class can be built with no arguments
 * and any field left unset stays null; callers must handle null for each one. Each annotation
 * string is written apart from its property name, so renaming a property leaves it unchanged.
 * Equality compares all twenty fields.
 */
data class OrderDetailsPage(
    @b_2(value = "discountText")
    var discountText: String? = null,

    @b_2(value = "discountTextColor")
    var discountTextColor: String? = null,

    @b_2(value = "iconPath")
    var iconPath: String? = null,

    @b_2(value = "freeSpTextColor")
    var freeSpTextColor: String? = null,

    @b_2(value = "freeTagText")
    var freeTagText: String? = null,

    @b_2(value = "freeItemIncludedText")
    var freeItemIncludedText: String? = null,

    @b_2(value = "freeItemIncludedTextColor")
    var freeItemIncludedTextColor: String? = null,

    @b_2(value = "freeItemIncludedBgColor")
    var freeItemIncludedBgColor: String? = null,

    @b_2(value = "totalSavingsText")
    var totalSavingsText: String? = null,

    @b_2(value = "totalSavingsTextColor")
    var totalSavingsTextColor: String? = null,

    @b_2(value = "savingsMissedText")
    var savingsMissedText: String? = null,

    @b_2(value = "savingsMissedTextColor")
    var savingsMissedTextColor: String? = null,

    @b_2(value = "savingsBgColor")
    var savingsBgColor: String? = null,

    @b_2(value = "dmartSavingText")
    var dmartSavingText: String? = null,

    @b_2(value = "dmartSavingTextColor")
    var dmartSavingTextColor: String? = null,

    @b_2(value = "removeItemsDiscountInfoText")
    var removeItemsDiscountInfoText: String? = null,

    @b_2(value = "removeItemsDiscountInfoTextCOD")
    var removeItemsDiscountInfoTextCOD: String? = null,

    @b_2(value = "removeItemsDiscountInfoTextOnline")
    var removeItemsDiscountInfoTextOnline: String? = null,

    @b_2(value = "inclOfOfferDiscountText")
    var inclOfOfferDiscountText: String? = null,

    @b_2(value = "inclOfOfferDiscountTextColor")
    var inclOfOfferDiscountTextColor: String? = null
)
