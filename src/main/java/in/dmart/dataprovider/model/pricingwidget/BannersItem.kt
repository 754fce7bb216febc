/*
 * Describes one banner: its action URL entries, product data and optional display flags.
 */
package `in`.dmart.dataprovider.model.pricingwidget

import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp

/**
 * Products appear both as parsed PLPProductResp entries in data and as a single productIds string.
 */
data class BannersItem(
	val actionUrlArray : List<ActionUrlArrayItem>? = null,
	val noOfSections : Int? = null,
	val showOOS : Boolean? = null,
	val isShowRandom : Boolean? = null,
	val hasProductImgEmbedded : Boolean? = null,
	val bgColor : String? = null,
	val data : List<PLPProductResp>? = null,
	val productIds : String? = null,
	val imagePath : String? = null,
	val title : String? = null
)
