/*
 * Holds display settings for a mobile-number entry page as a Gson model, with each property bound
 * to the JSON key of the same name through SerializedName, which is imported as JsonField.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Every property is a nullable String that defaults to null, so any key missing from the JSON
 * stays null, and the flag and colour values arrive as unparsed text.
 */
data class LoginWithOtpPage (
    @JsonField("hintFeatureEnable") var hintFeatureEnable: String? = null,
    @JsonField("headerText") var headerText: String? = null,
    @JsonField("enterMobileNoText") var enterMobileNoText: String? = null,
    @JsonField("termsNConditions1Text") var termsNConditions1Text: String? = null,
    @JsonField("termsNConditions2Text") var termsNConditions2Text: String? = null,
    @JsonField("refundTermsPolicyUrl") var refundTermsPolicyUrl: String? = null,
    @JsonField("continueBtnText") var continueBtnText: String? = null,
    @JsonField("messageBgColor") var messageBgColor: String? = null,
    @JsonField("messageTextColor") var messageTextColor: String? = null,
    @JsonField("messageDisplayPosition") var messageDisplayPosition: String? = null,
    @JsonField("messageText") var messageText: String? = null
)
