package `in`.dmart.dataprovider.model.dpdp

import com.google.gson.annotations.SerializedName as b_2

/**
 * productName and productId carry no b_2 key, unlike the other fields.
 */
data class TitleLabelWidgetData (
    @b_2("titleTxt")
    var titleTxt: String? = null,
    @b_2("txtBgColor")
    var txtBgColor: String? = null,
    @b_2("textColor")
    var textColor: String? = null,
    @b_2("isItemShareable")
    var isItemShareable: String? = null,
    var productName: String? = null,
    var productId: String? = null
)
