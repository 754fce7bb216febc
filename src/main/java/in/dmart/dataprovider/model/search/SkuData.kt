package `in`.dmart.dataprovider.model.search

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is a nullable String, so numeric use needs parsing and a null check.
 */
data class SkuData(

    @b_2("maxQuantity")
    var maxQuantity: String? = null,
    @b_2("price_SALE")
    var price_SALE: String? = null,
    @b_2("save_price")
    var save_price: String? = null,
    @b_2("skuUniqueID")
    var skuUniqueID: String? = null


)
