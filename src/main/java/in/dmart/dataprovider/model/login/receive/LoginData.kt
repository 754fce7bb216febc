/*
 * Models the login response data that Gson maps from JSON, using the key named in each
 * SerializedName annotation.
 */
package `in`.dmart.dataprovider.model.login.receive

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable String that defaults to null, so any key missing from the response
 * leaves its field null, and cart totals are held as text.
 */
data class LoginData(
    @SerializedName("carttotalitem") var carttotalitem: String? = null,
    @SerializedName("carttotalamount") var carttotalamount: String? = null,
    @SerializedName("firstname") var firstname: String? = null,
    @SerializedName("middlename") var middlename: String? = null,
    @SerializedName("lastname") var lastname: String? = null,
    @SerializedName("preferredPIN") var preferredPIN: String? = null,
    @SerializedName("preferredStore") var preferredStore: String? = null,
    @SerializedName("dm_token") var dm_token: String? = null

)
