package `in`.dmart.dataprovider.model.pincode

import com.google.gson.annotations.SerializedName as b_2

/**
 * Counts are nullable strings, so parse them and handle null or non-numeric text before doing
 * arithmetic.
 */
data class PinCodeData(

    @field:b_2("totalRecords") var totalRecords: String? = null,
    @field:b_2("pageRecords") var pageRecords: String? = null,
    @field:b_2("StorePincodeDetails") var StorePincodeDetails: List<StorePincodeDetails>? = null,
    @field:b_2("searchTerm") var searchTerm: String? = null,
    @field:b_2("totalPages") var totalPages: String? = null

)
