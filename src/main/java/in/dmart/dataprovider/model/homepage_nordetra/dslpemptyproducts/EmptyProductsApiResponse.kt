/*
 * Wraps the product suggestions for an empty product page, each in the list-page product response
 * format.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra.dslpemptyproducts

import com.google.gson.annotations.SerializedName as JsonName
import `in`.dmart.dataprovider.model.plp_v2.ProductListV2Resp

data class EmptyProductsApiResponse(
  @field:JsonName("productSuggestions")
  var productSuggestions: List<ProductListV2Resp>? = null
)
