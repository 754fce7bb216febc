package `in`.dmart.dataprovider.model.dpdp

import com.google.gson.annotations.SerializedName

/**
 * productName and productId carry no SerializedName key, unlike the other fields.
 */
data class TitleLabelWidgetData (
    @SerializedName("titleTxt")
    var titleTxt: String? = null,
    @SerializedName("txtBgColor")
    var txtBgColor: String? = null,
    @SerializedName("textColor")
    var textColor: String? = null,
    @SerializedName("isItemShareable")
    var isItemShareable: String? = null,
    var productName: String? = null,
    var productId: String? = null
)
