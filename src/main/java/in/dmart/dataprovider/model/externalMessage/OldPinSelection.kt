/*
 * Holds Gson-mapped pincode messages: a not-serviced title and text plus a served message.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

/**
 * Absent keys leave fields null.
 */
data class OldPinSelection(
    @SerializedName("pincodeNotService1") var pincodeNotService1: String? = null,
    @SerializedName("pinCodeServedMessage") var pinCodeServedMessage: String? = null,
    @SerializedName("pincodeNotServiceTitle") var pincodeNotServiceTitle: String? = null
)
