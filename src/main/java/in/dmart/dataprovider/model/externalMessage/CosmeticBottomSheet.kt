package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field defaults to null, so readers must handle any field, including the list, being
 * absent.
 */
data class CosmeticBottomSheet(
    @b_2("bottomSheetTitleTxt")
    var bottomSheetTitleTxt: String? = null,
    @b_2("shadeSelectedTitle")
    var shadeSelectedTitle: String? = null,
    @b_2("bottomSheetTitleTextColor")
    var bottomSheetTitleTextColor: String? = null,
    @b_2("shadeNameTextColor")
    var shadeNameTextColor: String? = null,
    @b_2("invStatusObject")
    var invStatusObject: ArrayList<CosmeticInvStatusObject>? = null,
    @b_2("shadeConfig")
    var shadeConfig: ShadeConfigObject? = null,
)
