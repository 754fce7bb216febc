package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as b_2

/**
 * Texts and limits of the v5 address screens. Every property is nullable and defaults to null;
 * limits are held as strings.
 */
data class AddressSuggestionV5(
    @b_2("fullNameMaxCharLimit") var fullNameMaxCharLimit: String? = null,
    @b_2("allowedFullNameSpecialCharacter") var allowedFullNameSpecialCharacter: List<String>? = null,
    @b_2("addressDetailsMaxCharLimitExceedError") var addressDetailsMaxCharLimitExceedError: String? = null,
    @b_2("apartmentDetailsMaxCharLimitExceedError") var apartmentDetailsMaxCharLimitExceedError: String? = null,
    @b_2("landmarkMaxCharLimitExceedError") var landmarkMaxCharLimitExceedError: String? = null,
    @b_2("addressTypeMaxCharErrorMsg") var addressTypeMaxCharErrorMsg: String? = null,
    @b_2("addressTypeLookup") var addressTypeLookup: List<AddressTypeLookup>? = null,

    @b_2("addAddressSheetTitle") var addAddressSheetTitle: String? = null,
    @b_2("updateAddressSheetTitle") var updateAddressSheetTitle: String? = null,
    @b_2("addAddressSheetPosBtnTxt") var addAddressSheetPosBtnTxt: String? = null,
    @b_2("addAddressSheetNegBtnTxt") var addAddressSheetNegBtnTxt: String? = null,
    @b_2("updateAddressSheetPosBtnTxt") var updateAddressSheetPosBtnTxt: String? = null,
    @b_2("updateAddressSheetNegBtnTxt") var updateAddressSheetNegBtnTxt: String? = null,

    // HD NA Error
    @b_2("hdNAErrorTxt") var hdNAErrorTxt: String? = null,
    @b_2("hdNAErrorBgColor") var hdNAErrorBgColor: String? = null,
    @b_2("hdNAErrorTxtColor") var hdNAErrorTxtColor: String? = null,
)
