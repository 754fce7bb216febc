/*
 * Gson-mapped product entry for checkout in which every property is a nullable string, so JSON
 * keys that are absent stay null.
 */
package `in`.dmart.dataprovider.model.checkout.product

import com.google.gson.annotations.SerializedName

/**
 * The field: target puts each annotation on the backing field that Gson reads. Because every
 * parameter has a default, Kotlin generates a no-arg constructor. availableQty arrives as a
 * string, so numeric use needs parsing.
 */
data class DeltaProductsItem(

	@field:SerializedName("productImageKey")
	var productImageKey: String?=null,

	@field:SerializedName("invType")
	var invType: String?=null,

	@field:SerializedName("availabilityType")
	var availabilityType: String?=null,

	@field:SerializedName("binaryImgCode")
	var binaryImgCode: String?=null,

	@field:SerializedName("imageKey")
	var imageKey: String?=null,

	@field:SerializedName("invStatus")
	var invStatus: String?=null,

	@field:SerializedName("name")
	var name: String?=null,

	@field:SerializedName("articleId")
	var articleId: String?=null,

	@field:SerializedName("skuUniqueID")
	var skuUniqueID: String?=null,

	@field:SerializedName("availableQty")
	var availableQty: String?=null,

	@field:SerializedName("availability")
	var availability: String?=null,
)
