/*
 * Request body confirming a chosen pincode area, serialized by Gson with lowercase keys, with the
 * coordinates sent as strings.
 */
package `in`.dmart.dataprovider.model.pincode.v2.confirm

import com.google.gson.annotations.SerializedName

/**
 * Keys here are lowercase, unlike the capitalised keys of the same-named properties in
 * StorePincodeDetails.
 */
data class ConfirmPinCodeRequest (
        @field:SerializedName("area") var area: String? = null,
        @field:SerializedName("pincode") var pincode: String? = null,
        @field:SerializedName("storePincodeDetailsId") var storePincodeDetailsId: String? = null,
        @field:SerializedName("lat") var lat: String? = null,
        @field:SerializedName("long") var long: String? = null,
        @field:SerializedName("formattedAddress") var formattedAddress: String? = null,

        )
