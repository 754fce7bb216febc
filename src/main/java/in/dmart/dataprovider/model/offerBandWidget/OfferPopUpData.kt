/*
 * Holds the Gson-mapped JSON for an offer pop-up bottom sheet: its title, image path and sheet
 * styling, each a nullable string that stays null when its key is missing.
 */
package `in`.dmart.dataprovider.model.offerBandWidget

import com.google.gson.annotations.SerializedName as JsonKey

data class OfferPopUpData(
    @field:JsonKey("title")
    var title: String? = null,
    @field:JsonKey("bottomSheetStrokeColor")
    var bottomSheetStrokeColor: String? = null,
    @field:JsonKey("bottomSheetRadius")
    var bottomSheetRadius: String? = null,
    @field:JsonKey("bottomSheetBgColor")
    var bottomSheetBgColor: String? = null,
    @field:JsonKey("imgPath")
    var imgPath: String? = null,
)
