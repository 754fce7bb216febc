/*
 * Gson-mapped reply to a create request, holding only the short URL, which stays null when the key
 * is absent.
 */
package `in`.dmart.dataprovider.model.applinks.create

import com.google.gson.annotations.SerializedName as JsonName

data class DeepLinkResponse(
    @JsonName("shortUrl")
    var shortUrl: String? = null
)
