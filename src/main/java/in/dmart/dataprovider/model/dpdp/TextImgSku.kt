package `in`.dmart.dataprovider.model.dpdp

import com.google.gson.annotations.SerializedName as b_2

/**
 * Colours are unparsed nullable strings, each null unless set; nothing here validates them.
 */
data class TextImgSku(
    @b_2("selectedTextColor")
    var selectedTextColor: String? = null,
    @b_2("selectedBorderColor")
    var selectedBorderColor: String? = null,
    @b_2("unselectedTextColor")
    var unselectedTextColor: String? = null,
    @b_2("unselectedBorderColor")
    var unselectedBorderColor: String? = null
)
