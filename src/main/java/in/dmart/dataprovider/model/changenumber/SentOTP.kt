/*
 * Gson-mapped request body pairing a user id with a channel type, both nullable.
 */
package `in`.dmart.dataprovider.model.changenumber

import com.google.gson.annotations.SerializedName

data class SentOTP(
    @SerializedName("userId")
    var userId : String? = null,
    @SerializedName("channelType")
    var channelType : String? = null,

    )
