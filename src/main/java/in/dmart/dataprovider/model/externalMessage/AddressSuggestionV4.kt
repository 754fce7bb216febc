package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every property is nullable and defaults to null, so an instance can be built with no arguments,
 * and any value not supplied stays null; readers must handle null for each one. The character
 * limits are held as strings rather than numbers, so each must be parsed before use, and a null or
 * non-numeric value has to be handled where it is read. The regex fields and the color fields are
 * plain strings as well, with no check made here. Each annotation repeats its property name as a
 * separate string, so renaming a property leaves that string unchanged. Only resolvingStatusLookup
 * is a val and cannot be reassigned; every other field can be changed after construction. Because
 * this is a data class, equals, hashCode and copy cover all properties, so changing a var after
 * the instance is stored in a hash-based set or map changes its hash.
 */
data class AddressSuggestionV4(
    //MIN MAX_CHAR_LIMIT
    @b_2("minCharLimitForAddressSuggestion") var minCharLimitForAddressSuggestion: String? = null,
    @b_2("maxCharLimitForAddressSuggestion") var maxCharLimitForAddressSuggestion: String? = null,

    //VALIDATION MESSAGES
    @b_2("addressDetailsEmptyErrorMessage") var addressDetailsEmptyErrorMessage: String? = null,
    @b_2("apartmentDetailsEmptyErrorMessage") var apartmentDetailsEmptyErrorMessage: String? = null,
    @b_2("addressDetailsMaxCharLimit") var addressDetailsMaxCharLimit: String? = null,
    @b_2("apartmentDetailsMaxCharLimit") var apartmentDetailsMaxCharLimit: String? = null,
    @b_2("landmarkMaxCharLimit") var landmarkMaxCharLimit: String? = null,

    @b_2("androidFullNameRegex") var androidFullNameRegex: String? = null,
    @b_2("androidFullNameRegexV2") var androidFullNameRegexV2: String? = null,
    @b_2("fullNameMaxCharLimit") var fullNameMaxCharLimit: String? = null,
    @b_2("fullNameStartEndSpecialCharError") var fullNameStartEndSpecialCharError: String? = null,
    @b_2("fullNameSpecialCharError") var fullNameSpecialCharError: String? = null,
    @b_2("allowedFullNameSpecialCharacter") var allowedFullNameSpecialCharacter: List<String>? = null,
    @b_2("pinCodeInvalidAlert") var pinCodeInvalidAlert: String? = null,
    @b_2("pinCodeIncorrect") var pinCodeIncorrect: String? = null,
    @b_2("fullNameMinCharLimit") var fullNameMinCharLimit: String? = null,
    @b_2("minCharValidationFullNameError") var minCharValidationFullNameError: String? = null,
    @b_2("maxCharValidationFullNameError") var maxCharValidationFullNameError: String? = null,
    @b_2("addressDetailsMaxCharLimitExceedError") var addressDetailsMaxCharLimitExceedError: String? = null,
    @b_2("apartmentDetailsMaxCharLimitExceedError") var apartmentDetailsMaxCharLimitExceedError: String? = null,
    @b_2("landmarkMaxCharLimitExceedError") var landmarkMaxCharLimitExceedError: String? = null,

    //Address Lookup
    @b_2("resolvingStatusLookup") val resolvingStatusLookup: List<AddressResolvingStatusLookup>? = null,


    //PIN_CODE_MISMATCH_DIALOG
    @b_2("pinCodeMismatchTitle") var pinCodeMismatchTitle: String? = null,
    @b_2("pinCodeMismatchDesc") var pinCodeMismatchDesc: String? = null,
    @b_2("pinCodeMismatchPosBtnTxt") var pinCodeMismatchPosBtnTxt: String? = null,
    @b_2("pinCodeMismatchNegBtnTxt") var pinCodeMismatchNegBtnTxt: String? = null,


    @b_2("addAddressSheetTitle") var addAddressSheetTitle: String? = null,
    @b_2("updateAddressSheetTitle") var updateAddressSheetTitle: String? = null,
    @b_2("addAddressSheetPosBtnTxt") var addAddressSheetPosBtnTxt: String? = null,
    @b_2("addAddressSheetNegBtnTxt") var addAddressSheetNegBtnTxt: String? = null,
    @b_2("updateAddressSheetPosBtnTxt") var updateAddressSheetPosBtnTxt: String? = null,
    @b_2("updateAddressSheetNegBtnTxt") var updateAddressSheetNegBtnTxt: String? = null,
    @b_2("gpsError") var gpsError: String? = null,
    //PINCODE ERROR
    @b_2("pinCodeUnserviceableTitle") var pinCodeUnserviceableTitle: String? = null,
    @b_2("pinCodeUnserviceableDesc") var pinCodeUnserviceableDesc: String? = null,
    @b_2("pinCodeUnserviceableBtnTxt") var pinCodeUnserviceableBtnTxt: String? = null,
    //ADDRESS SHEET LABEL
    @b_2("selectDeliveryAddPosBtnTxt") var selectDeliveryAddPosBtnTxt: String? = null,
    @b_2("selectDeliveryAddNegBtnTxt") var selectDeliveryAddNegBtnTxt: String? = null,
    @b_2("selectDeliveryAddTitle") var selectDeliveryAddTitle: String? = null,
    @b_2("selectDeliveryAndPincodeTitle") var selectDeliveryAndPincodeTitle: String? = null,
    @b_2("gpsButtonLabel") var gpsButtonLabel: String? = null,
    @b_2("gpsSeperationLabel") var gpsSeperationLabel: String? = null,
    @b_2("fullNameLabel") var fullNameLabel: String? = null,
    @b_2("pinCodeLabel") var pinCodeLabel: String? = null,
    @b_2("areaLabel") var areaLabel: String? = null,
    @b_2("addressLine1Label") var addressLine1Label: String? = null,
    @b_2("apartmentLabel") var apartmentLabel: String? = null,
    @b_2("landmarkLabel") var landmarkLabel: String? = null,
    @b_2("cityLabel") var cityLabel: String? = null,
    @b_2("stateLabel") var stateLabel: String? = null,
    @b_2("phoneNoLabel") var phoneNoLabel: String? = null,
    @b_2("saveBtnLabel") var saveBtnLabel: String? = null,
    @b_2("updateBtnLabel") var updateBtnLabel: String? = null,

    // HD NA Error
    @b_2("hdNAErrorTxt") var hdNAErrorTxt: String? = null,
    @b_2("hdNAErrorBgColor") var hdNAErrorBgColor: String? = null,
    @b_2("hdNAErrorTxtColor") var hdNAErrorTxtColor: String? = null,
    // Browsing Pincode
    @b_2("changePincodeTitleTxt") var changePincodeTitleTxt: String? = null,
    @b_2("changePincodeDescTxt") var changePincodeDescTxt: String? = null,
    @b_2("changePincodePositiveBtnTxt") var changePincodePositiveBtnTxt: String? = null,
    @b_2("changePincodeNegativeBtnTxt") var changePincodeNegativeBtnTxt: String? = null,
    @b_2("dialogChangeLocationTitle") var dialogChangeLocationTitle: String? = null,
    @b_2("dialogChangeLocationMessage") var dialogChangeLocationMessage: String? = null,
    @b_2("browsingPincodeIconUrl") var browsingPincodeIconUrl: String? = null,
    @b_2("browsingPincodeBgColor") var browsingPincodeBgColor: String? = null,
    @b_2("browsingPincodeTitleTxt") var browsingPincodeTitleTxt: String? = null,
    @b_2("browsingPincodeTitleTxtColor") var browsingPincodeTitleTxtColor: String? = null,
    @b_2("browsingPincodeValueTxtColor") var browsingPincodeValueTxtColor: String? = null,
)
