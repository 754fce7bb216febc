/*
 * Models a web payment callback as an event name plus nested input parameters and meta, each of
 * them nullable.
 */
package `in`.dmart.dataprovider.model.webpayment

import com.google.gson.annotations.SerializedName

data class Callback(
    @SerializedName("event")
    var event: String? = null,
    @SerializedName("inputParameters")
    val inputParameters: InputParameters? = null,
    @SerializedName("meta")
    val meta: Meta? = null
)
