/*
 * Holds the Gson-mapped settings for a register-with-OTP page: an Android regex, the header, info,
 * field and button texts, a length error text, message colors, position and text, and minimum and
 * maximum character lengths.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable String defaulting to null, so any key missing from the JSON stays
 * null, and the two character lengths reach callers as strings that they must parse to numbers.
 */
data class RegisterWithOtpPage(
    @SerializedName("androidRegex") var androidRegex: String? = null,
    @SerializedName("headerText") var headerText: String? = null,
    @SerializedName("registerPageInfoText") var registerPageInfoText: String? = null,
    @SerializedName("enterFNText") var enterFNText: String? = null,
    @SerializedName("enterLNText") var enterLNText: String? = null,
    @SerializedName("lengthValidationErrorTxt") var lengthValidationErrorTxt: String? = null,
    @SerializedName("continueBtnText") var continueBtnText: String? = null,
    @SerializedName("messageBgColor") var messageBgColor: String? = null,
    @SerializedName("messageTextColor") var messageTextColor: String? = null,
    @SerializedName("messageDisplayPosition") var messageDisplayPosition: String? = null,
    @SerializedName("messageText") var messageText: String? = null,
    @SerializedName("minCharacterLength") var minCharacterLength: String? = null,
    @SerializedName("maxCharacterLength") var maxCharacterLength: String? = null
)
