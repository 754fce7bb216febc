/*
 * Gson-mapped response holding only a nullable message string.
 */
package `in`.dmart.dataprovider.model.changenumber

import com.google.gson.annotations.SerializedName

data class SentOtpResponse(
    @SerializedName("message")
    val message : String? = null
)
