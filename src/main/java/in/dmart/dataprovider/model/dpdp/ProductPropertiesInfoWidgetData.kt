package `in`.dmart.dataprovider.model.dpdp

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is a nullable String defaulting to null, so style values like textUnderline and
 * textBorder need parsing and a null check.
 */
data class ProductPropertiesInfoWidgetData (
    @b_2("quaretiaName")
    var quaretiaName: String? = null,
    @b_2("displayText")
    var displayText: String? = null,
    @b_2("textBorder")
    var textBorder: String? = null,
    @b_2("bottomSheetHeader")
    var bottomSheetHeader: String? = null,
    @b_2("textUnderline")
    var textUnderline: String? = null,
    @b_2("textAlign")
    var textAlign: String? = null,

    @b_2("textStyle")
    var textStyle: String? = null,
    @b_2("quaretiaUrl")
    var quaretiaUrl: String? = null,
    @b_2("textColor")
    var textColor: String? = null
)
