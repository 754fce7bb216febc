/*
 * Carries a SKU's quantity limit, sale price, saving and unique ID, all as strings parsed by Gson
 * under the annotated keys; each stays null when its key is missing.
 */
package `in`.dmart.dataprovider.model.search

import com.google.gson.annotations.SerializedName

data class SkuData(

    @SerializedName("maxQuantity")
    var maxQuantity: String? = null,
    @SerializedName("price_SALE")
    var price_SALE: String? = null,
    @SerializedName("save_price")
    var save_price: String? = null,
    @SerializedName("skuUniqueID")
    var skuUniqueID: String? = null


)
