package `in`.dmart.dataprovider.model.dpdp

import com.google.gson.annotations.SerializedName as b_2

/**
 * Colours for selected, unselected and in-stock-unselected states, plus savings styling. Every
 * field is an unvalidated nullable string defaulting to null. savingsOffText holds text rather
 * than a colour.
 */
data class TextOnlySku(
    @b_2("selectedTextColor")
    var selectedTextColor: String? = null,
    @b_2("selectedBorderColor")
    var selectedBorderColor: String? = null,
    @b_2("selectedBgColor")
    var selectedBgColor: String? = null,
    @b_2("unselectedTextColor")
    var unselectedTextColor: String? = null,
    @b_2("unselectedBorderColor")
    var unselectedBorderColor: String? = null,
    @b_2("unselectedBgColor")
    var unselectedBgColor: String? = null,
    @b_2("inStockUnselectedBgColor")
    var inStockUnselectedBgColor: String? = null,
    @b_2("inStockUnselectedBorderColor")
    var inStockUnselectedBorderColor: String? = null,
    @b_2("inStockUnselectedTextColor")
    var inStockUnselectedTextColor: String? = null,
    @b_2("variantValueTextColor")
    var variantValueTextColor: String? = null,
    @b_2("savingsTextColor")
    var savingsTextColor: String? = null,
    @b_2("savingsOffText")
    var savingsOffText: String? = null,
    @b_2("savingsOffTextColor")
    var savingsOffTextColor: String? = null
)
