/*
 * Gson-mapped details of a fetched short link: the target URL, type and expiry, plus the shared
 * content and metadata types.
 */
package `in`.dmart.dataprovider.model.applinks.fetch

import com.google.gson.annotations.SerializedName as JsonName
import `in`.dmart.dataprovider.model.applinks.AppLinksMetadata
import `in`.dmart.dataprovider.model.applinks.ContentData

/**
 * contentData and metadata are non-null and have no defaults, so building one in code needs both
 * of them.
 */
data class DeepLinkData(
    @JsonName("originalUrl")
    var originalUrl: String? = null,
    @JsonName("type")
    var type: String? = null,
    @JsonName("expiryDate")
    var expiryDate: String? = null,
    @JsonName("contentData")
    var contentData: ContentData,
    @JsonName("metadata")
    var metadata: AppLinksMetadata
)
