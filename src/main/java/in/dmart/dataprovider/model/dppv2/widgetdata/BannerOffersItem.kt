/*
 * Gson model for one banner offer: its offer code, image path and action URL.
 */
package `in`.dmart.dataprovider.model.dppv2.widgetdata

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null when its JSON key is missing.
 */
data class BannerOffersItem(

	@field:SerializedName("offerCode")
	var offerCode: String? = null,

	@field:SerializedName("imagePath")
	var imagePath: String? = null,

	@field:SerializedName("actionURL")
	var actionURL: String? = null
)
