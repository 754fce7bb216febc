package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as b_2

/**
 * All five fields default to null, so callers must handle any missing value.
 */
data class SavingsBand(

    @b_2("iconPath")
    var iconPath: String? = null,
    @b_2("text")
    var text: String? = null,
    @b_2("bgColor")
    var bgColor: String? = null,
    @b_2("zeroSavingsText")
    var zeroSavingsText: String? = null,
    @b_2("rightArrowIconUrl")
    var rightArrowIconUrl: String? = null

)
