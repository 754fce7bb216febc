/*
 * Holds display settings for an OTP verification page as a Gson model whose properties bind to
 * JSON keys of the same name through JsonField.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonField

/**
 * The OTP lengths and the time in seconds are Strings rather than numbers, so callers must convert
 * them and handle null or non-numeric values; because every property defaults to null, the class
 * also has a no-argument constructor.
 */
data class LoginWithOtpVerifyPage(
    @JsonField("headerText") var headerText: String? = null,
    @JsonField("verifyOtpHeaderText") var verifyOtpHeaderText: String? = null,
    @JsonField("enterOTPText") var enterOTPText: String? = null,
    @JsonField("resendOtpText") var resendOtpText: String? = null,
    @JsonField("resendOTPBtnText") var resendOTPBtnText: String? = null,
    @JsonField("otpMinLength") var otpMinLength: String? = null,
    @JsonField("otpMaxLength") var otpMaxLength: String? = null,
    @JsonField("otpTimeInSeconds") var otpTimeInSeconds: String? = null,
    @JsonField("verifyBtnText") var verifyBtnText: String? = null,
    @JsonField("messageBgColor") var messageBgColor: String? = null,
    @JsonField("messageTextColor") var messageTextColor: String? = null,
    @JsonField("messageDisplayPosition") var messageDisplayPosition: String? = null,
    @JsonField("messageText") var messageText: String? = null,
    @JsonField("successMessage") var successMessage: String? = null
)
