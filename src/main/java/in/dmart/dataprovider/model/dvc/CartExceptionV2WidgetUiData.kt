/*
 * Gson model of display settings for the cart exception section: flags, default status styling, a
 * status lookup list, and header, item and subheader text with colors.
 */
package `in`.dmart.dataprovider.model.dvc

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable String or list that starts as null.
 */
data class CartExceptionV2WidgetUiData(
    @SerializedName("isExceptionSectionExpanded") var isExceptionSectionExpanded : String? = null,
    @SerializedName("showDeleteIcon") var showDeleteIcon : String? = null,
    @SerializedName("defaultStatusText") var defaultStatusText : String? = null,
    @SerializedName("defaultStatusColor") var defaultStatusColor : String? = null,
    @SerializedName("defaultStatusBgColor") var defaultStatusBgColor : String? = null,

    @SerializedName("statusLookup") var statusLookup : List<StatusLookupItem>? = null,
    @SerializedName("sectionBgColor") var sectionBgColor : String? = null,
    @SerializedName("headerText") var headerText : String? = null,
    @SerializedName("headerTextColor") var headerTextColor : String? = null,
    @SerializedName("itemsText") var itemsText : String? = null,
    @SerializedName("itemsTextColor") var itemsTextColor : String? = null,
    @SerializedName("subHeaderText") var subHeaderText : String? = null,
    @SerializedName("subHeaderTextColor") var subHeaderTextColor : String? = null

)
