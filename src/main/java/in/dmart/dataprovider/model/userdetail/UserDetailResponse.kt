package `in`.dmart.dataprovider.model.userdetail

import json.JsonField

/**
 * Holds only message, which stays null when no value is set.
 */
data class UserDetailResponse(
    @JsonField("message")
    var message: String? = null
)
