package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

/**
 * Texts and limits of the v5 address screens. Every property is nullable and defaults to null;
 * limits are held as strings.
 */
data class AddressSuggestionV5(
    @SerializedName("fullNameMaxCharLimit") var fullNameMaxCharLimit: String? = null,
    @SerializedName("allowedFullNameSpecialCharacter") var allowedFullNameSpecialCharacter: List<String>? = null,
    @SerializedName("addressDetailsMaxCharLimitExceedError") var addressDetailsMaxCharLimitExceedError: String? = null,
    @SerializedName("apartmentDetailsMaxCharLimitExceedError") var apartmentDetailsMaxCharLimitExceedError: String? = null,
    @SerializedName("landmarkMaxCharLimitExceedError") var landmarkMaxCharLimitExceedError: String? = null,
    @SerializedName("addressTypeMaxCharErrorMsg") var addressTypeMaxCharErrorMsg: String? = null,
    @SerializedName("addressTypeLookup") var addressTypeLookup: List<AddressTypeLookup>? = null,

    @SerializedName("addAddressSheetTitle") var addAddressSheetTitle: String? = null,
    @SerializedName("updateAddressSheetTitle") var updateAddressSheetTitle: String? = null,
    @SerializedName("addAddressSheetPosBtnTxt") var addAddressSheetPosBtnTxt: String? = null,
    @SerializedName("addAddressSheetNegBtnTxt") var addAddressSheetNegBtnTxt: String? = null,
    @SerializedName("updateAddressSheetPosBtnTxt") var updateAddressSheetPosBtnTxt: String? = null,
    @SerializedName("updateAddressSheetNegBtnTxt") var updateAddressSheetNegBtnTxt: String? = null,

    // HD NA Error
    @SerializedName("hdNAErrorTxt") var hdNAErrorTxt: String? = null,
    @SerializedName("hdNAErrorBgColor") var hdNAErrorBgColor: String? = null,
    @SerializedName("hdNAErrorTxtColor") var hdNAErrorTxtColor: String? = null,
)
