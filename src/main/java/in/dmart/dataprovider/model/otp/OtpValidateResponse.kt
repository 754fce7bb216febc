/*
 * Receives an OTP check result from JSON: a message, an info message and a token under the name
 * dm_token, each null when absent.
 */
package `in`.dmart.dataprovider.model.otp

import com.google.gson.annotations.SerializedName

data class OtpValidateResponse(@SerializedName("message")
                               var message: String? = null,
                               @SerializedName("dm_token")
                               var dm_token: String? = null,
                               @SerializedName("infoMessage")
                               var infoMessage: String? = null)
