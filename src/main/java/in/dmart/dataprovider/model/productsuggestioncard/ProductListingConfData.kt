/*
 * Gson fills the list from the productListingConf key; it stays null when that key is missing.
 */
package `in`.dmart.dataprovider.model.productsuggestioncard

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class ProductListingConfData(
	@field:SerializedName("productListingConf")
	var productConfList: ArrayList<ProductListingConf>? = null,
)
