/*
 * Holds JSON data that Gson maps by the annotated keys: a list of SKUs, three nested option
 * objects, size chart texts, colors and icon, savings strings and inventory type items. The class
 * has no logic of its own; code elsewhere reads the values.
 */
package `in`.dmart.dataprovider.model.dpdp

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so Kotlin also generates a no-argument constructor, and a key
 * missing from the JSON leaves its property null. Callers must null-check each property. Only
 * "skus" maps to a property with a different name, skuList. All properties are var, so a parsed
 * instance can change, and so can its equals and hashCode.
 */
data class ProductVariantWidgetData (
    @SerializedName("skus")
    var skuList: List<ProductSKU>? = null,
    @SerializedName("bottomTextColor")
    var bottomTextColor: String? = null,
    @SerializedName("titleTextColor")
    var titleTextColor: String? = null,
    @SerializedName("textOnly")
    var textOnly: TextOnlySku? = null,
    @SerializedName("textImg")
    var textImg: TextImgSku? = null,
    @SerializedName("imgOnly")
    var imgOnly: ImgOnlySku? = null,
    @SerializedName("sizeChartData")
    var sizeChartData: String? = null,
    @SerializedName("sizeChartHeaderText")
    var sizeChartHeaderText: String? = null,
    @SerializedName("showAllTxt")
    var showAllTxt: String? = null,
    @SerializedName("showSavings")
    var showSavings:String? = null,
    @SerializedName("savingsGradientBg")
    var savingsGradientBg: String? = null,
    @SerializedName("sizeChartBgColor")
    var sizeChartBgColor: String? = null,
    @SerializedName("sizeChartIconUrl")
    var sizeChartIconUrl:String? = null,
    @SerializedName("sizeChartTitleText")
    var sizeChartTitleText: String? = null,
    @SerializedName("sizeChartTitleTextColor")
    var sizeChartTitleTextColor: String? = null,
    @SerializedName("sizeChartActionText")
    var sizeChartActionText: String? = null,
    @SerializedName("sizeChartActionTextColor")
    var sizeChartActionTextColor: String? = null,
    @SerializedName("invTypes")
    var invTypes: List<InvTypeItem>? = null,
)
