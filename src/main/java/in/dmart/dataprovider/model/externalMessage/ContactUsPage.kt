/*
 * Holds the contact-us page texts read from JSON by Gson, each key matching its property name.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a text whose key is missing stays null, and each can be
 * reassigned after parsing.
 */
data class ContactUsPage(
    @SerializedName("contactUsAlert1")
    var contactUsAlert1: String? = null,
    @SerializedName("contactUsAlert2")
    var contactUsAlert2: String? = null,
    @SerializedName("customerCare")
    var customerCare: String? = null,
    @SerializedName("emailInvalid")
    var emailInvalid: String? = null,
    @SerializedName("tollFree")
    var tollFree: String? = null,
    @SerializedName("firstNameLengthError")
    var firstNameLengthError: String? = null,
)
