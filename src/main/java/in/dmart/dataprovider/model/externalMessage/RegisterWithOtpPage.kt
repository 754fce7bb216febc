package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable and defaults to null, so any text, color or limit may be absent. Length
 * limits are held as strings and need parsing before use.
 */
data class RegisterWithOtpPage(
    @b_2("androidRegex") var androidRegex: String? = null,
    @b_2("headerText") var headerText: String? = null,
    @b_2("registerPageInfoText") var registerPageInfoText: String? = null,
    @b_2("enterFNText") var enterFNText: String? = null,
    @b_2("enterLNText") var enterLNText: String? = null,
    @b_2("lengthValidationErrorTxt") var lengthValidationErrorTxt: String? = null,
    @b_2("continueBtnText") var continueBtnText: String? = null,
    @b_2("messageBgColor") var messageBgColor: String? = null,
    @b_2("messageTextColor") var messageTextColor: String? = null,
    @b_2("messageDisplayPosition") var messageDisplayPosition: String? = null,
    @b_2("messageText") var messageText: String? = null,
    @b_2("minCharacterLength") var minCharacterLength: String? = null,
    @b_2("maxCharacterLength") var maxCharacterLength: String? = null
)
