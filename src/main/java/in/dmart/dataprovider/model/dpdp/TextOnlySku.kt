/*
 * Holds colour strings, plus one savings text, for a text-only option in selected, unselected and
 * in-stock unselected states, with each field bound by Gson to the JSON key of the same name.
 */
package `in`.dmart.dataprovider.model.dpdp

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var that defaults to null, so a key missing from the JSON leaves
 * its field null and any reader has to handle null.
 */
data class TextOnlySku(
    @SerializedName("selectedTextColor")
    var selectedTextColor: String? = null,
    @SerializedName("selectedBorderColor")
    var selectedBorderColor: String? = null,
    @SerializedName("selectedBgColor")
    var selectedBgColor: String? = null,
    @SerializedName("unselectedTextColor")
    var unselectedTextColor: String? = null,
    @SerializedName("unselectedBorderColor")
    var unselectedBorderColor: String? = null,
    @SerializedName("unselectedBgColor")
    var unselectedBgColor: String? = null,
    @SerializedName("inStockUnselectedBgColor")
    var inStockUnselectedBgColor: String? = null,
    @SerializedName("inStockUnselectedBorderColor")
    var inStockUnselectedBorderColor: String? = null,
    @SerializedName("inStockUnselectedTextColor")
    var inStockUnselectedTextColor: String? = null,
    @SerializedName("variantValueTextColor")
    var variantValueTextColor: String? = null,
    @SerializedName("savingsTextColor")
    var savingsTextColor: String? = null,
    @SerializedName("savingsOffText")
    var savingsOffText: String? = null,
    @SerializedName("savingsOffTextColor")
    var savingsOffTextColor: String? = null
)
