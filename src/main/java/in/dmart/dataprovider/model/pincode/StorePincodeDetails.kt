package `in`.dmart.dataprovider.model.pincode

import com.google.gson.annotations.SerializedName as b_2

/**
 * isHDEnabled and isPUPEnabled are strings, not booleans, and any field may be null, so check each
 * before use.
 */
data class StorePincodeDetails(

    @field:b_2("Area") var area: String? = null,
    @field:b_2("StoreId") var storeId: String? = null,
    @field:b_2("State") var state: String? = null,
    @field:b_2("Region") var region: String? = null,
    @field:b_2("isHDEnabled") var isHDEnabled: String? = null,
    @field:b_2("isPUPEnabled") var isPUPEnabled: String? =null,
    @field:b_2("Pincode") var pincode: String? = null,
    @field:b_2("StorePincodeDetailsId") var storePincodeDetailsId: String? = null,

    )
