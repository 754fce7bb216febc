/*
 * Carries one optional message string, read from the JSON key "message".
 */
package `in`.dmart.dataprovider.model.userdetail

import com.google.gson.annotations.SerializedName as JsonField

data class UserDetailResponse(
    @JsonField("message")
    var message: String? = null
)
