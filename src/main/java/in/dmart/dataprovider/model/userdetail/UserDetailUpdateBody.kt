/*
 * Carries the four name and email fields as JSON; with Gson's default settings, any field left
 * null is left out of the output.
 */
package `in`.dmart.dataprovider.model.userdetail

import com.google.gson.annotations.SerializedName as JsonField

data class UserDetailUpdateBody(
    @JsonField("email1")
    var email1: String? = null,
    @JsonField("firstname")
    var firstname: String? = null,
    @JsonField("email")
    var email: String? = null,
    @JsonField("lastname")
    var lastname: String? = null
)
