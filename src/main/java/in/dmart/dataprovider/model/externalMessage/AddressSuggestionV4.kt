/*
 * Holds address-related configuration read from JSON through Gson. Each JSON key maps to one
 * nullable property, and every property takes its key from a @SerializedName annotation, so
 * renaming a Kotlin property leaves the JSON key it binds to unchanged. The class has no logic:
 * the code that uses it reads the properties directly. A null property means the key was absent or
 * explicitly null, so every read site has to handle null.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor,
 * and Gson uses it to build the object. That means a key missing from the JSON leaves its property
 * at null. Character limits such as maxCharLimitForAddressSuggestion are Strings, not numbers: a
 * value like "40" arrives as text, and a reader must convert it before comparing lengths. The
 * regex fields also hold plain patterns that are compiled elsewhere, if at all.
 * resolvingStatusLookup is the only val. As a data class, equals, hashCode and copy cover all of
 * these properties.
 */
data class AddressSuggestionV4(
    //MIN MAX_CHAR_LIMIT
    @SerializedName("minCharLimitForAddressSuggestion") var minCharLimitForAddressSuggestion: String? = null,
    @SerializedName("maxCharLimitForAddressSuggestion") var maxCharLimitForAddressSuggestion: String? = null,

    //VALIDATION MESSAGES
    @SerializedName("addressDetailsEmptyErrorMessage") var addressDetailsEmptyErrorMessage: String? = null,
    @SerializedName("apartmentDetailsEmptyErrorMessage") var apartmentDetailsEmptyErrorMessage: String? = null,
    @SerializedName("addressDetailsMaxCharLimit") var addressDetailsMaxCharLimit: String? = null,
    @SerializedName("apartmentDetailsMaxCharLimit") var apartmentDetailsMaxCharLimit: String? = null,
    @SerializedName("landmarkMaxCharLimit") var landmarkMaxCharLimit: String? = null,

    @SerializedName("androidFullNameRegex") var androidFullNameRegex: String? = null,
    @SerializedName("androidFullNameRegexV2") var androidFullNameRegexV2: String? = null,
    @SerializedName("fullNameMaxCharLimit") var fullNameMaxCharLimit: String? = null,
    @SerializedName("fullNameStartEndSpecialCharError") var fullNameStartEndSpecialCharError: String? = null,
    @SerializedName("fullNameSpecialCharError") var fullNameSpecialCharError: String? = null,
    @SerializedName("allowedFullNameSpecialCharacter") var allowedFullNameSpecialCharacter: List<String>? = null,
    @SerializedName("pinCodeInvalidAlert") var pinCodeInvalidAlert: String? = null,
    @SerializedName("pinCodeIncorrect") var pinCodeIncorrect: String? = null,
    @SerializedName("fullNameMinCharLimit") var fullNameMinCharLimit: String? = null,
    @SerializedName("minCharValidationFullNameError") var minCharValidationFullNameError: String? = null,
    @SerializedName("maxCharValidationFullNameError") var maxCharValidationFullNameError: String? = null,
    @SerializedName("addressDetailsMaxCharLimitExceedError") var addressDetailsMaxCharLimitExceedError: String? = null,
    @SerializedName("apartmentDetailsMaxCharLimitExceedError") var apartmentDetailsMaxCharLimitExceedError: String? = null,
    @SerializedName("landmarkMaxCharLimitExceedError") var landmarkMaxCharLimitExceedError: String? = null,

    //Address Lookup
    @SerializedName("resolvingStatusLookup") val resolvingStatusLookup: List<AddressResolvingStatusLookup>? = null,


    //PIN_CODE_MISMATCH_DIALOG
    @SerializedName("pinCodeMismatchTitle") var pinCodeMismatchTitle: String? = null,
    @SerializedName("pinCodeMismatchDesc") var pinCodeMismatchDesc: String? = null,
    @SerializedName("pinCodeMismatchPosBtnTxt") var pinCodeMismatchPosBtnTxt: String? = null,
    @SerializedName("pinCodeMismatchNegBtnTxt") var pinCodeMismatchNegBtnTxt: String? = null,


    @SerializedName("addAddressSheetTitle") var addAddressSheetTitle: String? = null,
    @SerializedName("updateAddressSheetTitle") var updateAddressSheetTitle: String? = null,
    @SerializedName("addAddressSheetPosBtnTxt") var addAddressSheetPosBtnTxt: String? = null,
    @SerializedName("addAddressSheetNegBtnTxt") var addAddressSheetNegBtnTxt: String? = null,
    @SerializedName("updateAddressSheetPosBtnTxt") var updateAddressSheetPosBtnTxt: String? = null,
    @SerializedName("updateAddressSheetNegBtnTxt") var updateAddressSheetNegBtnTxt: String? = null,
    @SerializedName("gpsError") var gpsError: String? = null,
    //PINCODE ERROR
    @SerializedName("pinCodeUnserviceableTitle") var pinCodeUnserviceableTitle: String? = null,
    @SerializedName("pinCodeUnserviceableDesc") var pinCodeUnserviceableDesc: String? = null,
    @SerializedName("pinCodeUnserviceableBtnTxt") var pinCodeUnserviceableBtnTxt: String? = null,
    //ADDRESS SHEET LABEL
    @SerializedName("selectDeliveryAddPosBtnTxt") var selectDeliveryAddPosBtnTxt: String? = null,
    @SerializedName("selectDeliveryAddNegBtnTxt") var selectDeliveryAddNegBtnTxt: String? = null,
    @SerializedName("selectDeliveryAddTitle") var selectDeliveryAddTitle: String? = null,
    @SerializedName("selectDeliveryAndPincodeTitle") var selectDeliveryAndPincodeTitle: String? = null,
    @SerializedName("gpsButtonLabel") var gpsButtonLabel: String? = null,
    @SerializedName("gpsSeperationLabel") var gpsSeperationLabel: String? = null,
    @SerializedName("fullNameLabel") var fullNameLabel: String? = null,
    @SerializedName("pinCodeLabel") var pinCodeLabel: String? = null,
    @SerializedName("areaLabel") var areaLabel: String? = null,
    @SerializedName("addressLine1Label") var addressLine1Label: String? = null,
    @SerializedName("apartmentLabel") var apartmentLabel: String? = null,
    @SerializedName("landmarkLabel") var landmarkLabel: String? = null,
    @SerializedName("cityLabel") var cityLabel: String? = null,
    @SerializedName("stateLabel") var stateLabel: String? = null,
    @SerializedName("phoneNoLabel") var phoneNoLabel: String? = null,
    @SerializedName("saveBtnLabel") var saveBtnLabel: String? = null,
    @SerializedName("updateBtnLabel") var updateBtnLabel: String? = null,

    // HD NA Error
    @SerializedName("hdNAErrorTxt") var hdNAErrorTxt: String? = null,
    @SerializedName("hdNAErrorBgColor") var hdNAErrorBgColor: String? = null,
    @SerializedName("hdNAErrorTxtColor") var hdNAErrorTxtColor: String? = null,
    // Browsing Pincode
    @SerializedName("changePincodeTitleTxt") var changePincodeTitleTxt: String? = null,
    @SerializedName("changePincodeDescTxt") var changePincodeDescTxt: String? = null,
    @SerializedName("changePincodePositiveBtnTxt") var changePincodePositiveBtnTxt: String? = null,
    @SerializedName("changePincodeNegativeBtnTxt") var changePincodeNegativeBtnTxt: String? = null,
    @SerializedName("dialogChangeLocationTitle") var dialogChangeLocationTitle: String? = null,
    @SerializedName("dialogChangeLocationMessage") var dialogChangeLocationMessage: String? = null,
    @SerializedName("browsingPincodeIconUrl") var browsingPincodeIconUrl: String? = null,
    @SerializedName("browsingPincodeBgColor") var browsingPincodeBgColor: String? = null,
    @SerializedName("browsingPincodeTitleTxt") var browsingPincodeTitleTxt: String? = null,
    @SerializedName("browsingPincodeTitleTxtColor") var browsingPincodeTitleTxtColor: String? = null,
    @SerializedName("browsingPincodeValueTxtColor") var browsingPincodeValueTxtColor: String? = null,
)
