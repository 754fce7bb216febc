/*
 * Holds a product-properties info widget parsed by Gson: display text, styling strings, a
 * bottom-sheet header and the quaretiaName/quaretiaUrl pair, all nullable and null by default.
 */
package `in`.dmart.dataprovider.model.dpdp

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName key equals its property name, so renaming a property keeps the JSON key it
 * reads.
 */
data class ProductPropertiesInfoWidgetData (
    @SerializedName("quaretiaName")
    var quaretiaName: String? = null,
    @SerializedName("displayText")
    var displayText: String? = null,
    @SerializedName("textBorder")
    var textBorder: String? = null,
    @SerializedName("bottomSheetHeader")
    var bottomSheetHeader: String? = null,
    @SerializedName("textUnderline")
    var textUnderline: String? = null,
    @SerializedName("textAlign")
    var textAlign: String? = null,

    @SerializedName("textStyle")
    var textStyle: String? = null,
    @SerializedName("quaretiaUrl")
    var quaretiaUrl: String? = null,
    @SerializedName("textColor")
    var textColor: String? = null
)
