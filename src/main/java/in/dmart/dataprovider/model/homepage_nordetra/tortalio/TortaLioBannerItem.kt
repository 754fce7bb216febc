/*
 * Carries one banner section read by Gson: its heading fields, a list of Banners and a list of
 * PLPProductResp records, both left null when the JSON omits them.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra.tortalio

import com.google.gson.annotations.SerializedName as JsonName

import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp

/**
 * isSelected lacks an annotation, so only a key matching its own name changes its false default.
 */
data class TortaLioBannerItem(@field:JsonName(value = "title") var title: String? = null,
                                   @field:JsonName(value = "imagePath") var imagePath: String? = null,
                                   @field:JsonName(value = "viewAllText") var viewAllText: String? = null,
                                   @field:JsonName(value = "actionURL") var actionURL: String? = null,
                                   @field:JsonName(value = "banners") var banners: List<Banners>? = null,
                                   @field:JsonName(value = "data") var data: List<PLPProductResp>? = null,
                                   @field:JsonName(value = "iconAlignment") var iconAlignment: String? = null,
                                   var isSelected: Boolean = false)
