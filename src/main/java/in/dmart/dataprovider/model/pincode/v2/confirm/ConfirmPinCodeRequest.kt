package `in`.dmart.dataprovider.model.pincode.v2.confirm

import com.google.gson.annotations.SerializedName as b_2

/**
 * lat and long are strings, and every field defaults to null, so an empty request can be built.
 */
data class ConfirmPinCodeRequest (
        @field:b_2("area") var area: String? = null,
        @field:b_2("pincode") var pincode: String? = null,
        @field:b_2("storePincodeDetailsId") var storePincodeDetailsId: String? = null,
        @field:b_2("lat") var lat: String? = null,
        @field:b_2("long") var long: String? = null,
        @field:b_2("formattedAddress") var formattedAddress: String? = null,

        )
