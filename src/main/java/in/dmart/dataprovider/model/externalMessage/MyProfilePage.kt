/*
 * Holds the text and validation settings for a profile screen, filled by Gson from JSON. Each
 * property takes the value stored under its serialized key, and any key missing from the JSON
 * leaves that property null.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

/**
 * minCharacterLength and maxCharacterLength are kept as strings, so callers must parse them.
 * deleteAccountTermsAndConditions reads the key containing an ampersand, which cannot be used as a
 * Kotlin property name.
 */
data class MyProfilePage(
    @SerializedName("eMailVerificationText")
    var eMailVerificationText: String? = null,
    @SerializedName("emailVerificationAlertMessage")
    var emailVerificationAlertMessage: String? = null,
    @SerializedName("firstNameError")
    var firstNameError: String? = null,
    @SerializedName("lastNameError")
    var lastNameError: String? = null,
    @SerializedName("resendEmailButton")
    var resendEmailButton: String? = null,
    @SerializedName("userNameInvalidAlert")
    var userNameInvalidAlert: String? = null,
    @SerializedName("androidRegex")
    var androidRegex: String? = null,
    @SerializedName("minCharacterLength")
    var minCharacterLength: String? = null,
    @SerializedName("lengthValidationErrorTxt")
    var lengthValidationErrorTxt: String? = null,
    @SerializedName("maxCharacterLength")
    var maxCharacterLength: String? = null,
    @SerializedName(value = "deleteAccountTerm&Cond")
    var deleteAccountTermsAndConditions: String? = null,
    @SerializedName(value = "phoneNoChangeDialog")
    var phoneNoChangeDialog: PhoneNoChangeDialog? = null
)
