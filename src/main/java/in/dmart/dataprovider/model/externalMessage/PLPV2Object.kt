/*
 * Holds display settings read from JSON by Gson, such as button labels, colours, empty-search
 * titles, pagination settings, tag lists and nested SearchRecommendation and GridListing objects.
 * Each property is a nullable var that defaults to null, so any key absent from the JSON stays
 * null and readers must handle that. Values that look numeric or boolean, like pageSize,
 * minThresholdForProductsHide and isSearchRecommendationEnabled, are typed as String, so callers
 * must parse them and handle text that doesn't parse.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

data class PLPV2Object(

	@SerializedName("plpAddToCartBtnTxt")
	var plpAddToCartBtnTxt: String? = null,

	@SerializedName("variantAddToCartBtnTxt")
	var variantAddToCartBtnTxt: String? = null,

	@SerializedName("variantViewDetailsTxt")
	var variantViewDetailsTxt: String? = null,

	@SerializedName("plpUnavailableBtnText")
	var plpUnavailableBtnText: String? = null,

	@SerializedName("variantUnavailableBtnTxt")
	var variantUnavailableBtnTxt: String? = null,

	@SerializedName("tagsArray")
	var tagsArray: String? = null,

	@SerializedName("invTypeArray")
	var invTypeArray: String? = null,

	@SerializedName("mrpTaxMsg")
	var mrpTaxMsg: String? = null,

	@SerializedName("horizontalAddToCartBtnText")
	var horizontalAddToCartBtnText: String? = null,

	@SerializedName("horizontalUnavailableBtnText")
	var horizontalUnavailableBtnText: String? = null,

	@SerializedName("searchEmptyTitle")
	var searchEmptyTitle: String? = null,

	@SerializedName("searchEmptySubTitle")
	var searchEmptySubTitle: String? = null,

	@SerializedName("isSearchRecommendationEnabled")
	var isSearchRecommendationEnabled: String? = null,

	@SerializedName("searchRecommendation")
	var searchRecommendation: SearchRecommendation? = null,

	@SerializedName("productTagsArray")
	var productTagsArray: List<ProductTagsArrayItem>? = null,

	@SerializedName("productTagsArrayV2")
	var productTagsArrayV2: List<ProductTagsArrayV2Item>? = null,

	@SerializedName("xSaleItemBgColor")
	var xSaleItemBgColor: String? = null,

	@SerializedName("minThresholdForProductsHide")
	var minThresholdForProductsHide: String? = null,

	@SerializedName("paginationOption")
	var paginationOption: String? = null,

	@SerializedName("pageSize")
	var pageSize: String? = null,

	@SerializedName("paginationButtonText")
	var paginationButtonText: String? = null,

	@SerializedName("paginationButtonBorderColor")
	var paginationButtonBorderColor: String? = null,

	@SerializedName("paginationButtonBGColor")
	var paginationButtonBGColor: String? = null,

	@SerializedName("paginationButtonTextColor")
	var paginationButtonTextColor: String? = null,

	@SerializedName("showAllProductImages")
	var showAllProductImages: String? = null,

	@SerializedName("selectedProductIndicatorColor")
	var selectedProductIndicatorColor: String? = null,

	@SerializedName("unSelectedProductIndicatorColorV2")
	var unSelectedProductIndicatorColorV2: String? = null,

	@SerializedName("productIndicatorBgColor")
	var productIndicatorBgColor: String? = null,

	@SerializedName("productVariantBgColors")
	var productVariantBgColors: String? = null,

	@SerializedName("productVariantStrokeColor")
	var productVariantStrokeColor: String? = null,

	@SerializedName("gridListing")
	var gridListing: GridListing? = null
)
