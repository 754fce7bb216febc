/*
 * Top-level pricing banner payload holding the BannersItem list.
 */
package `in`.dmart.dataprovider.model.pricingwidget

import com.google.gson.annotations.SerializedName

/**
 * Gson maps widgetTheming and header into untyped, reassignable Any fields.
 */
data class PricingBannerResp(
	@field:SerializedName("widgetTheming") var widgetTheming: Any? = null,

	@field:SerializedName("header") var header: Any? = null,
	val isDynamic : Boolean? = null,
	val banners : List<BannersItem>? = null,
	val url : String? = null
)
