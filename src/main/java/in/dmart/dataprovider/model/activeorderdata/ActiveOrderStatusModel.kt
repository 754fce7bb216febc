package `in`.dmart.dataprovider.model.activeorderdata

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every property is nullable and defaults to null, so an instance can be built with no arguments
 * and callers must null-check each field. Each annotation string repeats its property name
 * exactly. showNeedHelp is held as text rather than a Boolean. A null keysToCheck stays distinct
 * from an empty list.
 */
data class ActiveOrderStatusModel(
    @b_2("orderStatus") val orderStatus: String? = null,
    @b_2("orderStatusTxt") val orderStatusTxt: String? = null,
    @b_2("btnText") val btnText: String? = null,
    @b_2("btnTextAddOn") val btnTextAddOn: String? = null,
    @b_2("btnActionUrl") val btnActionUrl: String? = null,
    @b_2("btnActionUrlAddOn") val btnActionUrlAddOn: String? = null,
    @b_2("orderStatusColor") val orderStatusColor: String? = null,
    @b_2("orderStatusIcon") val orderStatusIcon: String? = null,
    @b_2("addOnIcon") val addOnIcon: String? = null,
    @b_2("headerTxt") val headerTxt: String? = null,
    @b_2("headerTxtColor") val headerTxtColor: String? = null,
    @b_2("titleTxt") val titleTxt: String? = null,
    @b_2("titleTxtColor") val titleTxtColor: String? = null,
    @b_2("subtitleTxt") val subtitleTxt: String? = null,
    @b_2("fallbackTxt") val fallbackTxt: String? = null,
    @b_2("subtitleTxtColor") val subtitleTxtColor: String? = null,
    @b_2("descriptionTxt") val descriptionTxt: String? = null,
    @b_2("keysToCheck") val keysToCheck: ArrayList<String>? = null,
    @b_2("altHeaderText") val altHeaderText: String? = null,
    @b_2("altTitleTxt") val altTitleTxt: String? = null,
    @b_2("altSubtitleTxt") val altSubtitleTxt: String? = null,
    @b_2("altDescriptionTxt") val altDescriptionTxt: String? = null,
    @b_2("slotPassedText") val slotPassedText: String? = null,
    @b_2("slotPassedHeaderText") val slotPassedHeaderText: String? = null,
    @b_2("descriptionTxtColor") val descriptionTxtColor: String? = null,
    @b_2("statusUIType") val statusUIType: String? = null,
    @b_2("showNeedHelp") val showNeedHelp: String? = null,
    @b_2("needHelpText") val needHelpText: String? = null,
    @b_2("needHelpTextColor") val needHelpTextColor: String? = null,
)
