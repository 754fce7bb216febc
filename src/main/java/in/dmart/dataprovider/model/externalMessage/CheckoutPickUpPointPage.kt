/*
 * Holds the text, colour strings and icon URL for a checkout pick-up point page, filled in from
 * JSON by Gson. Each of the 24 properties is a nullable String that defaults to null, so a key
 * missing from the JSON leaves its property null. Callers must check every property for null
 * before use. Any parsing of a colour or URL string is left to the code that reads it.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonName

data class CheckoutPickUpPointPage (
    @field:JsonName("noPupError1")
    var noPupError1: String? = null,
    @field:JsonName("findpickUpPoint")
    var findpickUpPoint: String? = null,
    @field:JsonName("isFavouriteVisible")
    var isFavouriteVisible: String? = null,
    @field:JsonName("nearestPupErrorTxt")
    var nearestPupErrorTxt: String? = null,
    @field:JsonName("nearestPupErrorBgColor")
    var nearestPupErrorBgColor: String? = null,
    @field:JsonName("nearestPupErrorTxtColor")
    var nearestPupErrorTxtColor: String? = null,
    @field:JsonName("nearestPupBtnText")
    var nearestPupBtnText: String? = null,
    @field:JsonName("pupNAErrorTxt")
    var pupNAErrorTxt: String? = null,
    @field:JsonName("pupNAErrorBgColor")
    var pupNAErrorBgColor: String? = null,
    @field:JsonName("pupNAErrorTxtColor")
    var pupNAErrorTxtColor: String? = null,
    @field:JsonName("changePincodeTitleTxt")
    var changePincodeTitleTxt: String? = null,
    @field:JsonName("changePincodeDescTxt")
    var changePincodeDescTxt: String? = null,
    @field:JsonName("changePincodePositiveBtnTxt")
    var changePincodePositiveBtnTxt: String? = null,
    @field:JsonName("changePincodeNegativeBtnTxt")
    var changePincodeNegativeBtnTxt: String? = null,
    @field:JsonName("browsingPincodeIconUrl")
    var browsingPincodeIconUrl: String? = null,
    @field:JsonName("browsingPincodeBgColor")
    var browsingPincodeBgColor: String? = null,
    @field:JsonName("browsingPincodeTitleTxt")
    var browsingPincodeTitleTxt: String? = null,
    @field:JsonName("browsingPincodeTitleTxtColor")
    var browsingPincodeTitleTxtColor: String? = null,
    @field:JsonName("browsingPincodeValueTxtColor")
    var browsingPincodeValueTxtColor: String? = null,
    @field:JsonName("browsingAreaTitleTxt")
    var browsingAreaTitleTxt: String? = null,
    @field:JsonName("browsingAreaTitleTxtColor")
    var browsingAreaTitleTxtColor: String? = null,
    @field:JsonName("browsingAreaValueTxtColor")
    var browsingAreaValueTxtColor: String? = null,
    @field:JsonName("dialogChangeLocationTitle")
    var dialogChangeLocationTitle: String? = null,
    @field:JsonName("dialogChangeLocationMessage")
    var dialogChangeLocationMessage: String? = null)
