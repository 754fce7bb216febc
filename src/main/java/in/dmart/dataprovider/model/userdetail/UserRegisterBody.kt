/*
 * Carries user registration fields as a Gson-mapped object, with each JSON key set by its
 * SerializedName annotation.
 */
package `in`.dmart.dataprovider.model.userdetail

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so the body can be built empty and then filled in, and Gson by
 * default leaves null fields out when serializing.
 */
data class UserRegisterBody(
    @SerializedName("userId")
    var userId: String? = null,
    @SerializedName("firstName")
    var firstName: String? = null,
    @SerializedName("lastName")
    var lastName: String? = null,
    @SerializedName("pincode")
    var pincode: String? = null,
    @SerializedName("pincodeArea")
    var pincodeArea: String? = null,
    @SerializedName("otpRegistration")
    var otpRegistration: String? = null,
    @SerializedName("channelType")
    var channelType: String? = null,
    @SerializedName("version")
    var version: String? = null,
    @SerializedName("lat")
    var lat: String? = null,
    @SerializedName("long")
    var long: String? = null,
    @SerializedName("formattedAddress")
    var formattedAddress: String? = null
)
