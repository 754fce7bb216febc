/*
 * Carries settings parsed from JSON by Gson, whose SerializedName annotation is imported here as
 * JsonName. Each property is bound to the JSON key written in its annotation, and banner nests a
 * SavingsBanner object. Every other value is kept as a nullable String, including the show flags,
 * counts and roundOffValue, so callers must parse or compare the text themselves.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor,
 * so any key absent from the JSON stays null. The properties from showSpendsAndMRP onward are var
 * and can be reassigned after parsing; the rest are read-only. Being a data class, copy and
 * equality cover every property.
 */
data class SavingDynamicInfo(
    @JsonName("colorOrderCount") val colorOrderCount: String? = null,
    @JsonName("imgOrderCount") val imgOrderCount: String? = null,
    @JsonName("savingTitle") val savingTitle: String? = null,
    @JsonName("savingSubTitle") val savingSubTitle: String? = null,
    @JsonName("savingTitleColor") val savingTitleColor: String? = null,
    @JsonName("colorAvgSaving") val colorAvgSaving: String? = null,
    @JsonName("txtOrderCountColor") val txtOrderCountColor: String? = null,
    @JsonName("txtAvgSaving") val txtAvgSaving: String? = null,
    @JsonName("colorMRP") val colorMRP: String? = null,
    @JsonName("savingSubTitleColor") val savingSubTitleColor: String? = null,
    @JsonName("txtAvgSavingColor") val txtAvgSavingColor: String? = null,
    @JsonName("roundOffValue") val roundOffValue: String? = null,
    @JsonName("imgAvgSaving") val imgAvgSaving: String? = null,
    @JsonName("txtOrderCount") val txtOrderCount: String? = null,
    @JsonName("colorSpends") val colorSpends: String? = null,
    @JsonName("imgMRP") val imgMRP: String? = null,
    @JsonName("apiUrl") val apiUrl: String? = null,
    @JsonName("imgSpends") val imgSpends: String? = null,
    @JsonName("txtMRP") val txtMRP: String? = null,
    @JsonName("txtMRPColor") val txtMRPColor: String? = null,
    @JsonName("txtSpends") val txtSpends: String? = null,
    @JsonName("txtSpendsColor") val txtSpendsColor: String? = null,
    @JsonName("colorSaving") val colorSaving: String? = null,
    @JsonName("avgSavingsSuffixTxt") val avgSavingsSuffixTxt: String? = null,
    @JsonName("avgSavingsSuffixTxtColor") val avgSavingsSuffixTxtColor: String? = null,
    @JsonName("showSpendsAndMRP") var showSpendsAndMRP: String? = null,
    @JsonName("showOrderCountAndAverageSavings") var showOrderCountAndAverageSavings: String? = null,
    @JsonName("banner") var banner: SavingsBanner? = null,
    @JsonName("showSavingsPercentage") var showSavingsPercentage: String? = null,
    @JsonName("showRecentSavings") var showRecentSavings: String? = null,
    @JsonName("recentSavingsIconPath") var recentSavingsIconPath: String? = null,
    @JsonName("recentSavingsBgColor") var recentSavingsBgColor: String? = null,
    @JsonName("recentSavingsStrokeColor") var recentSavingsStrokeColor: String? = null,
    @JsonName("recentSavingsText") var recentSavingsText: String? = null

)
