/*
 * Top-level envelope whose emptyProductsPage key holds the page model, null when absent.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra.dslpemptyproducts

import com.google.gson.annotations.SerializedName as JsonName

data class EmptyProductsWidgetResponse(
  @field:JsonName("emptyProductsPage")
  val emptyProductsPage: EmptyProductsModel? = null

)
