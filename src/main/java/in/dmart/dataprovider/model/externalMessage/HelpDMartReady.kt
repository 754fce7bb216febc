/*
 * Gson-mapped pair of help strings, a URL and a callback prefix, both nullable.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonKey

data class HelpDMartReady(
    @JsonKey("helpDMartReadyUrl")
    var helpDMartReadyUrl: String?=null,
    @JsonKey("helpCallbackPrefix")
    var helpCallbackPrefix: String?=null
)
