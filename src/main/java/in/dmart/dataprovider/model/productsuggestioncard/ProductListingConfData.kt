package `in`.dmart.dataprovider.model.productsuggestioncard

import com.google.gson.annotations.SerializedName as b_2

import java.util.ArrayList

/**
 * The list defaults to null, so an absent list differs from an empty one.
 */
data class ProductListingConfData(
	@field:b_2("productListingConf")
	var productConfList: ArrayList<ProductListingConf>? = null,
)
