package `in`.dmart.dataprovider.model.login.receive

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable and defaults to null, so a missing key leaves it null; cart totals
 * arrive as strings.
 */
data class LoginData(
    @b_2("carttotalitem") var carttotalitem: String? = null,
    @b_2("carttotalamount") var carttotalamount: String? = null,
    @b_2("firstname") var firstname: String? = null,
    @b_2("middlename") var middlename: String? = null,
    @b_2("lastname") var lastname: String? = null,
    @b_2("preferredPIN") var preferredPIN: String? = null,
    @b_2("preferredStore") var preferredStore: String? = null,
    @b_2("dm_token") var dm_token: String? = null

)
