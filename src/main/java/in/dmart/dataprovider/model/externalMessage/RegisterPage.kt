/*
 * Gson model for register page text; emailInvalid stays null when absent.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

data class RegisterPage(
    @SerializedName("emailInvalid")
    var emailInvalid: String? = null
)
