/*
 * Holds a block of app settings and display texts read from JSON by Gson, with each property bound
 * to its JSON key through @SerializedName. Every property is nullable and defaults to null, so a
 * key absent from the payload leaves its property null rather than failing the parse. Flags and
 * numbers such as isL2GridEnabled or minPinCodeCharacter are kept as strings, so a value like "6"
 * or "true" stays text here and any reader must convert it and handle null or unparsable input
 * itself. The nested androidWrapper is the only property that is not a String.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

data class CommonMsg(
        @SerializedName("defaultPincodeArea")
        var defaultPincodeArea: String? = null,
        @SerializedName("defaultPincode")
        var defaultPincode: String? = null,
        @SerializedName("defaultStoreID")
        var defaultStoreID: String? = null,
        @SerializedName("webpaymentUrl")
        var webpaymentUrl: String? = null,
        @SerializedName("contentBaseUrl")
        var contentBaseUrl: String? = null,
        @SerializedName("androidWrapper")
        var androidWrapper: AndroidWrapper? = null,
        @SerializedName("webPaymentCallbackPrefix")
        var webPaymentCallbackPrefix: String? = null,
        @SerializedName("isSkipEnabledForFirstTimeUser")
        var isSkipEnabledForFirstTimeUser: String? = null,
        @SerializedName("pincodeSelectionPlaceholderText")
        var pincodeSelectionPlaceholderText: String? = null,
        @SerializedName("cffEmptyErrorText")
        var cffEmptyErrorText: String? = null,
        @SerializedName("cffInvalidErrorText")
        var cffInvalidErrorText: String? = null,
        @SerializedName("isL2GridEnabled")
        var isL2GridEnabled: String? = null,
        @SerializedName("maxCartLineItemReachedTitle")
        var maxCartLineItemReachedTitle: String? = null,
        @SerializedName("maxCartLineItemReachedMsg")
        var maxCartLineItemReachedMsg: String? = null,
        @SerializedName("androidSearchExcludeChar")
        var androidSearchExcludeChar: String? = null,
        @SerializedName("hidePinCodeFromHamburgerMenu")
        var hidePinCodeFromHamburgerMenu: String? = null,
        @SerializedName("minPinCodeCharacter")
        var minPinCodeCharacter: String? = null,
        @SerializedName("maxPinCodeCharacter")
        var maxPinCodeCharacter: String? = null,
        @SerializedName("retrySnackbarTitleTxt")
        var retrySnackbarTitleTxt: String? = null,
        @SerializedName("retrySnackbarBtnTxt")
        var retrySnackbarBtnTxt: String? = null,
        @SerializedName("dismissSnackbarTitleTxt")
        var dismissSnackbarTitleTxt: String? = null,
        @SerializedName("dismissSnackbarBtnTxt")
        var dismissSnackbarBtnTxt: String? = null,
        @SerializedName("goBackSnackbarTitleTxt")
        var goBackSnackbarTitleTxt: String? = null,
        @SerializedName("goBackSnackbarBtnTxt")
        var goBackSnackbarBtnTxt: String? = null,
        @SerializedName("gpsErrorV2")
        var gpsErrorV2: String? = null,
        @SerializedName("deepLinkLandingMsg")
        var deepLinkLandingMsg: String? = null
)
