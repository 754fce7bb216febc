/*
 * Carries the title, subtitle and two button labels for a cart item delete alert; Gson leaves
 * absent keys null.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonKey

data class CartItemDeleteAlert(

	@JsonKey("title")
	var title: String? = null,

	@JsonKey("subTitle")
	var subTitle: String? = null,

	@JsonKey("deleteBtnText")
	var deleteBtnText: String? = null,

	@JsonKey("saveForLaterBtnText")
	var saveForLaterBtnText: String? = null
)
