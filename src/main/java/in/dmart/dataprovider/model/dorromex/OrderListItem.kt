/*
 * One category entry in the order list, with its order count, name, id, thumbnail and products,
 * plus a local selection flag.
 */
package `in`.dmart.dataprovider.model.dorromex

import com.google.gson.annotations.SerializedName
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp

/**
 * The order count arrives as a String, not a number; isSelected has no SerializedName and defaults
 * to false when absent.
 */
data class OrderListItem(
    @SerializedName("categoryOrderCount")
    var categoryOrderCount: String? = null,
    @SerializedName("categoryname")
    var categoryname: String? = null,
    @SerializedName("categoryId")
    var categoryId: String? = null,
    @SerializedName("categoryThumbnail")
    var categoryThumbnail: String? = null,
    @SerializedName("products")
    var products: List<PLPProductResp?>? = null,
    var isSelected: Boolean = false
)
