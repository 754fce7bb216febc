/*
 * Gson-mapped body for creating a short link: target URL, expiry, optional custom short code, and
 * the shared metadata and content types.
 */
package `in`.dmart.dataprovider.model.applinks.create

import com.google.gson.annotations.SerializedName as JsonName
import `in`.dmart.dataprovider.model.applinks.AppLinksMetadata
import `in`.dmart.dataprovider.model.applinks.ContentData

/**
 * Every parameter has a default, so an empty instance can be built, with type already set to
 * "apps".
 */
data class DeepLinkRequest(
    @JsonName("expiryDate")
    var expiryDate: String? = null,
    @JsonName("customShortCode")
    var customShortCode: String? = null,
    @JsonName("type")
    var type: String? = "apps",
    @JsonName("metadata")
    var metadata: AppLinksMetadata? = null,
    @JsonName("contentData")
    var contentData: ContentData? = null,
    @JsonName("originalUrl")
    var originalUrl: String? = null
) {

}
