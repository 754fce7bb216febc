/*
 * One store-pincode entry from the JSON list; capitalised keys map onto lowercase properties, and
 * every value, the two enabled flags included, stays a nullable string.
 */
package `in`.dmart.dataprovider.model.pincode

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin also emits a no-argument constructor that Gson can
 * use.
 */
data class StorePincodeDetails(

    @field:SerializedName("Area") var area: String? = null,
    @field:SerializedName("StoreId") var storeId: String? = null,
    @field:SerializedName("State") var state: String? = null,
    @field:SerializedName("Region") var region: String? = null,
    @field:SerializedName("isHDEnabled") var isHDEnabled: String? = null,
    @field:SerializedName("isPUPEnabled") var isPUPEnabled: String? =null,
    @field:SerializedName("Pincode") var pincode: String? = null,
    @field:SerializedName("StorePincodeDetailsId") var storePincodeDetailsId: String? = null,

    )
