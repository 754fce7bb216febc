/*
 * Maps a product page payload from JSON through Gson into one mutable record covering naming,
 * category links, SKUs, GarveTix entries, confidence tags and rating settings. mIsRecentlyBought
 * and mRecentProductsItem carry no SerializedName and start as false and null.
 */
package `in`.dmart.dataprovider.model.dpdp

import com.google.gson.annotations.SerializedName
import `in`.dmart.dataprovider.model.plp_v2.RecentProductsItem
import `in`.dmart.dataprovider.model.product.GarveTix

/**
 * The SKUs getter needs its JvmName because Kotlin would name both it and the sKUs getter getSKUs,
 * which clashes on the JVM. Java callers get the same list through getSkuList. showRating and
 * ratingsEnabled are strings, not booleans.
 */
data class ProductData(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("productId")
    var productId: String? = null,
    @SerializedName("seo_token_ntk")
    var seoTokenNtk: String? = null,
    @SerializedName("categoryId")
    var categoryId: String? = null,
    @SerializedName("parentCategoryIds")
    var parentCategoryIds: List<String?>? = null,
    @SerializedName("categoryName")
    var categoryName: String? = null,
    @SerializedName("isItemShareable")
    var isItemShareable: String? = null,
    @SerializedName("sizeChartData")
    var sizeChartData: String? = null,
    @SerializedName("manufacturer")
    var manufacturer: String? = null,
    @SerializedName("sKUs")
    var sKUs: List<ProductSKU?>? = null,
    @SerializedName("garveTix")
    var garveTix: List<GarveTix?>? = null,
    @SerializedName("confidenceTags")
    var confidenceTags: ArrayList<String?>? = null,
    @SerializedName("showRating")
    var showRating: String? = null,
    @SerializedName("ratingsEnabled")
    var ratingsEnabled: String? = null,
    @SerializedName("ratingsView")
    var ratingsView: ProductRatingsView? = null,
    var mIsRecentlyBought: Boolean = false,
    var mRecentProductsItem: RecentProductsItem? = null
) {
    /** The SKUs under the name the product page code reads them. */
    val SKUs: List<ProductSKU?>?
        @JvmName("getSkuList") get() = sKUs
}
