package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as b_2

/**
 * Holds only emailInvalid, which stays null unless a value is supplied.
 */
data class RegisterPage(
    @b_2("emailInvalid")
    var emailInvalid: String? = null
)
