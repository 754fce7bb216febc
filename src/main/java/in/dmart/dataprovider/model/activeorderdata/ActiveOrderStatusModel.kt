/*
 * Holds the status display data for one active order, as Gson parses it from JSON. It carries
 * status text, colors and icons; header, title, subtitle and description texts with their
 * alternate and slot-passed variants; two button labels with their action URLs; and need-help
 * settings. The class has no logic for choosing between the main, alternate and fallback texts.
 */
package `in`.dmart.dataprovider.model.activeorderdata

import com.google.gson.annotations.SerializedName

data class ActiveOrderStatusModel(
    @SerializedName("orderStatus") val orderStatus: String? = null,
    @SerializedName("orderStatusTxt") val orderStatusTxt: String? = null,
    @SerializedName("btnText") val btnText: String? = null,
    @SerializedName("btnTextAddOn") val btnTextAddOn: String? = null,
    @SerializedName("btnActionUrl") val btnActionUrl: String? = null,
    @SerializedName("btnActionUrlAddOn") val btnActionUrlAddOn: String? = null,
    @SerializedName("orderStatusColor") val orderStatusColor: String? = null,
    @SerializedName("orderStatusIcon") val orderStatusIcon: String? = null,
    @SerializedName("addOnIcon") val addOnIcon: String? = null,
    @SerializedName("headerTxt") val headerTxt: String? = null,
    @SerializedName("headerTxtColor") val headerTxtColor: String? = null,
    @SerializedName("titleTxt") val titleTxt: String? = null,
    @SerializedName("titleTxtColor") val titleTxtColor: String? = null,
    @SerializedName("subtitleTxt") val subtitleTxt: String? = null,
    @SerializedName("fallbackTxt") val fallbackTxt: String? = null,
    @SerializedName("subtitleTxtColor") val subtitleTxtColor: String? = null,
    @SerializedName("descriptionTxt") val descriptionTxt: String? = null,
    @SerializedName("keysToCheck") val keysToCheck: ArrayList<String>? = null,
    @SerializedName("altHeaderText") val altHeaderText: String? = null,
    @SerializedName("altTitleTxt") val altTitleTxt: String? = null,
    @SerializedName("altSubtitleTxt") val altSubtitleTxt: String? = null,
    @SerializedName("altDescriptionTxt") val altDescriptionTxt: String? = null,
    @SerializedName("slotPassedText") val slotPassedText: String? = null,
    @SerializedName("slotPassedHeaderText") val slotPassedHeaderText: String? = null,
    @SerializedName("descriptionTxtColor") val descriptionTxtColor: String? = null,
    @SerializedName("statusUIType") val statusUIType: String? = null,
    @SerializedName("showNeedHelp") val showNeedHelp: String? = null,
    @SerializedName("needHelpText") val needHelpText: String? = null,
    @SerializedName("needHelpTextColor") val needHelpTextColor: String? = null,
)
