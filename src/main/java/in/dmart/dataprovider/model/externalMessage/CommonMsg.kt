package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable and defaults to null, so any value not supplied stays null and each
 * reader must handle that. Flags such as isL2GridEnabled and limits such as minPinCodeCharacter
 * are held as strings, not Boolean or Int, so callers must parse or compare them as text. Each
 * annotation repeats its property's name, so renaming a property leaves the annotation's string
 * unchanged.
 */
data class CommonMsg(
        @b_2("defaultPincodeArea")
        var defaultPincodeArea: String? = null,
        @b_2("defaultPincode")
        var defaultPincode: String? = null,
        @b_2("defaultStoreID")
        var defaultStoreID: String? = null,
        @b_2("webpaymentUrl")
        var webpaymentUrl: String? = null,
        @b_2("contentBaseUrl")
        var contentBaseUrl: String? = null,
        @b_2("androidWrapper")
        var androidWrapper: AndroidWrapper? = null,
        @b_2("webPaymentCallbackPrefix")
        var webPaymentCallbackPrefix: String? = null,
        @b_2("isSkipEnabledForFirstTimeUser")
        var isSkipEnabledForFirstTimeUser: String? = null,
        @b_2("pincodeSelectionPlaceholderText")
        var pincodeSelectionPlaceholderText: String? = null,
        @b_2("cffEmptyErrorText")
        var cffEmptyErrorText: String? = null,
        @b_2("cffInvalidErrorText")
        var cffInvalidErrorText: String? = null,
        @b_2("isL2GridEnabled")
        var isL2GridEnabled: String? = null,
        @b_2("maxCartLineItemReachedTitle")
        var maxCartLineItemReachedTitle: String? = null,
        @b_2("maxCartLineItemReachedMsg")
        var maxCartLineItemReachedMsg: String? = null,
        @b_2("androidSearchExcludeChar")
        var androidSearchExcludeChar: String? = null,
        @b_2("hidePinCodeFromHamburgerMenu")
        var hidePinCodeFromHamburgerMenu: String? = null,
        @b_2("minPinCodeCharacter")
        var minPinCodeCharacter: String? = null,
        @b_2("maxPinCodeCharacter")
        var maxPinCodeCharacter: String? = null,
        @b_2("retrySnackbarTitleTxt")
        var retrySnackbarTitleTxt: String? = null,
        @b_2("retrySnackbarBtnTxt")
        var retrySnackbarBtnTxt: String? = null,
        @b_2("dismissSnackbarTitleTxt")
        var dismissSnackbarTitleTxt: String? = null,
        @b_2("dismissSnackbarBtnTxt")
        var dismissSnackbarBtnTxt: String? = null,
        @b_2("goBackSnackbarTitleTxt")
        var goBackSnackbarTitleTxt: String? = null,
        @b_2("goBackSnackbarBtnTxt")
        var goBackSnackbarBtnTxt: String? = null,
        @b_2("gpsErrorV2")
        var gpsErrorV2: String? = null,
        @b_2("deepLinkLandingMsg")
        var deepLinkLandingMsg: String? = null
)
