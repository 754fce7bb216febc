/*
 * Gson-mapped request that looks up a link by its short code, with type and device strings that
 * all default to null.
 */
package `in`.dmart.dataprovider.model.applinks.fetch

import com.google.gson.annotations.SerializedName as JsonName

data class DeepLinkFetchRequest(
    @JsonName("shortCode")
    var shortCode: String? = null,
    @JsonName("type")
    var type: String? = null,
    @JsonName("device")
    var device: String? = null
)
