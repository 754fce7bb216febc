package `in`.dmart.dataprovider.model.userdetail

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field defaults to null, so an instance can hold any subset of values; lat and long are
 * kept as strings.
 */
data class UserRegisterBody(
    @b_2("userId")
    var userId: String? = null,
    @b_2("firstName")
    var firstName: String? = null,
    @b_2("lastName")
    var lastName: String? = null,
    @b_2("pincode")
    var pincode: String? = null,
    @b_2("pincodeArea")
    var pincodeArea: String? = null,
    @b_2("otpRegistration")
    var otpRegistration: String? = null,
    @b_2("channelType")
    var channelType: String? = null,
    @b_2("version")
    var version: String? = null,
    @b_2("lat")
    var lat: String? = null,
    @b_2("long")
    var long: String? = null,
    @b_2("formattedAddress")
    var formattedAddress: String? = null
)
