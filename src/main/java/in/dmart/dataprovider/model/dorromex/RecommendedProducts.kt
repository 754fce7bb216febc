/*
 * Holds a Gson-mapped block of recommended products with a total record count and a header name.
 * Unlike its neighbours, it is not Parcelable.
 */
package `in`.dmart.dataprovider.model.dorromex

import com.google.gson.annotations.SerializedName as JsonName
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp

data class RecommendedProducts(
    @field:JsonName("totalRecords") var totalRecords: Int? = null,
    @field:JsonName("headerName") var headerName: String? = null,
    @field:JsonName("products") var products: List<PLPProductResp>? = null
)
