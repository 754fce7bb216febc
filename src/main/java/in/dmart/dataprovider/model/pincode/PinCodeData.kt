/*
 * Gson model for one page of pincode search results, keeping the paging counts and the search term
 * as strings.
 */
package `in`.dmart.dataprovider.model.pincode

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so any JSON key missing from the response stays null.
 */
data class PinCodeData(

    @field:SerializedName("totalRecords") var totalRecords: String? = null,
    @field:SerializedName("pageRecords") var pageRecords: String? = null,
    @field:SerializedName("StorePincodeDetails") var StorePincodeDetails: List<StorePincodeDetails>? = null,
    @field:SerializedName("searchTerm") var searchTerm: String? = null,
    @field:SerializedName("totalPages") var totalPages: String? = null

)
