/*
 * Gson-mapped model for a banner's display data, where each nullable string takes the exact JSON
 * key named in its annotation and stays null when that key is absent.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonName
import java.util.ArrayList

data class OrderListingPageTopBanner(


	@field:JsonName("height")
	var height: String? = null,

	@field:JsonName("title")
	var title: String? = null,

	@field:JsonName("imagePath")
	var imagePath: String? = null,

	@field:JsonName("actionURL")
	var actionURL: String? = null,

	@field:JsonName("lottieJsonUrl")
	var lottieJsonUrl: String? = null,


	@field:JsonName("actionUrlArray")
	var actionUrlArray: ArrayList<OrderListingPageTopBanner>? = null
)
