package `in`.dmart.dataprovider.model.productratings

import json.JsonKey

/**
 * Status stays a raw string, and is null when no value is set.
 */
data class PostProductRatingsResponse(
    @JsonKey("status") var status: String? = null
)
