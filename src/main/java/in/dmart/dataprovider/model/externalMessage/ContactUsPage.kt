package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field defaults to null and is mutable, so readers must expect null or reassigned text.
 */
data class ContactUsPage(
    @b_2("contactUsAlert1")
    var contactUsAlert1: String? = null,
    @b_2("contactUsAlert2")
    var contactUsAlert2: String? = null,
    @b_2("customerCare")
    var customerCare: String? = null,
    @b_2("emailInvalid")
    var emailInvalid: String? = null,
    @b_2("tollFree")
    var tollFree: String? = null,
    @b_2("firstNameLengthError")
    var firstNameLengthError: String? = null,
)
