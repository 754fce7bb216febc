/*
 * Holds Gson-mapped titles, text colors, a list of inventory status entries and a shade
 * configuration object for a bottom sheet.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

/**
 * All properties default to null, so any key absent from the JSON leaves its property null.
 */
data class CosmeticBottomSheet(
    @SerializedName("bottomSheetTitleTxt")
    var bottomSheetTitleTxt: String? = null,
    @SerializedName("shadeSelectedTitle")
    var shadeSelectedTitle: String? = null,
    @SerializedName("bottomSheetTitleTextColor")
    var bottomSheetTitleTextColor: String? = null,
    @SerializedName("shadeNameTextColor")
    var shadeNameTextColor: String? = null,
    @SerializedName("invStatusObject")
    var invStatusObject: ArrayList<CosmeticInvStatusObject>? = null,
    @SerializedName("shadeConfig")
    var shadeConfig: ShadeConfigObject? = null,
)
