/*
 * Holds the text and limits for a delete-account flow, filled from JSON by Gson. The flow covers
 * terms, number and OTP verification, feedback and result alerts. Every field is nullable and
 * defaults to null, so a key missing from the payload stays null and each reader must supply its
 * own fallback. Each SerializedName key equals its property name, so renaming a property in code
 * leaves the JSON key unchanged.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can use. The
 * limits otpMinLength, otpMaxLength and othersFieldLength arrive as strings, and callers must
 * parse them and handle null or non-numeric text. androidCommentsRegex is also a plain string that
 * callers must compile. feedbackOptions may be null or empty, in which case no feedback choices
 * exist.
 */
data class DeleteAccountExternalModel(

    @SerializedName("myProfileDeleteAccountTxt")
    var myProfileDeleteAccountTxt: String? = null,

    @SerializedName("myProfileDeleteAccountTxtColor")
    var myProfileDeleteAccountTxtColor: String? = null,

    @SerializedName("termsAndConditionsPageTitle")
    var termsAndConditionsPageTitle: String? = null,

    @SerializedName("termsAndConditionsUrl")
    var termsAndConditionsUrl: String? = null,

    @SerializedName("termsAndConditionsTitleTxt")
    var termsAndConditionsTitleTxt: String? = null,

    @SerializedName("termsAndConditionsBtnTxt")
    var termsAndConditionsBtnTxt: String? = null,

    @SerializedName("verifyPageTitle")
    var verifyPageTitle: String? = null,

    @SerializedName("verifyEnterNoTitleTxt")
    var verifyEnterNoTitleTxt: String? = null,

    @SerializedName("verifyConfirmBtnTxt")
    var verifyConfirmBtnTxt: String? = null,

    @SerializedName("verifyEnterOtpTitleTxt")
    var verifyEnterOtpTitleTxt: String? = null,

    @SerializedName("otpMinLength")
    var otpMinLength: String? = null,

    @SerializedName("otpMaxLength")
    var otpMaxLength: String? = null,

    @SerializedName("resendOtpText")
    var resendOtpText: String? = null,

    @SerializedName("resendOTPBtnText")
    var resendOTPBtnText: String? = null,

    @SerializedName("otpVerifyBtnTxt")
    var otpVerifyBtnTxt: String? = null,

    @SerializedName("feedbackPageTitle")
    var feedbackPageTitle: String? = null,

    @SerializedName("feedbackTitleTxt")
    var feedbackTitleTxt: String? = null,

    @SerializedName("feedbackOptions")
    var feedbackOptions: List<String>? = null,

    @SerializedName("feedbackOthersTxt")
    var feedbackOthersTxt: String? = null,

    @SerializedName("othersFieldEmptyValidationTxt")
    var othersFieldEmptyValidationTxt: String? = null,

    @SerializedName("othersFieldLength")
    var othersFieldLength: String? = null,

    @SerializedName("othersFieldLengthValidationTxt")
    var othersFieldLengthValidationTxt: String? = null,

    @SerializedName("commentsOptionalHintTxt")
    var commentsOptionalHintTxt: String? = null,

    @SerializedName("commentsMandatoryHintTxt")
    var commentsMandatoryHintTxt: String? = null,

    @SerializedName("deleteMyAccountBtnTxt")
    var deleteMyAccountBtnTxt: String? = null,

    @SerializedName("validationAlertTxt")
    var validationAlertTxt: String? = null,

    @SerializedName("successAlertTxt")
    var successAlertTxt: String? = null,

    @SerializedName("androidCommentsRegex")
    var androidCommentsRegex: String? = null

)
