/*
 * Gson model for the contact details; every field is nullable, so a key missing from the JSON
 * stays null.
 */
package `in`.dmart.dataprovider.model.contactus

import com.google.gson.annotations.SerializedName

/**
 * address is typed Any? so it can take a plain string or any other JSON shape.
 */
data class ContactUsQuareTiaContent(

    @SerializedName("email") var email: String? = null,
    @SerializedName("Landline") var Landline: String? = null,
    @SerializedName("timings") var timings: String? = null,
    @SerializedName("addressline_1") var addressline_1: String? = null,
    @SerializedName("addressline_2") var addressline_2: String? = null,
    @SerializedName("addressline_3") var addressline_3: String? = null,
    @SerializedName("addressline_4") var addressline_4: String? = null,
    @SerializedName("pincode") var pincode: String? = null,
    @SerializedName("address") var address: Any? = null

)
