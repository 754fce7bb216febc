package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every property is nullable and defaults to null, so any field left unset stays null, and each
 * list may be null as well as empty. Flags, counts and colours such as
 * isSearchRecommendationEnabled, pageSize and minThresholdForProductsHide are held as String, so
 * readers must parse them and handle null or malformed text. Since all properties are mutable
 * data-class components, changing one after the object is used as a hash key alters its hashCode.
 */
data class PLPV2Object(

	@b_2("plpAddToCartBtnTxt")
	var plpAddToCartBtnTxt: String? = null,

	@b_2("variantAddToCartBtnTxt")
	var variantAddToCartBtnTxt: String? = null,

	@b_2("variantViewDetailsTxt")
	var variantViewDetailsTxt: String? = null,

	@b_2("plpUnavailableBtnText")
	var plpUnavailableBtnText: String? = null,

	@b_2("variantUnavailableBtnTxt")
	var variantUnavailableBtnTxt: String? = null,

	@b_2("tagsArray")
	var tagsArray: String? = null,

	@b_2("invTypeArray")
	var invTypeArray: String? = null,

	@b_2("mrpTaxMsg")
	var mrpTaxMsg: String? = null,

	@b_2("horizontalAddToCartBtnText")
	var horizontalAddToCartBtnText: String? = null,

	@b_2("horizontalUnavailableBtnText")
	var horizontalUnavailableBtnText: String? = null,

	@b_2("searchEmptyTitle")
	var searchEmptyTitle: String? = null,

	@b_2("searchEmptySubTitle")
	var searchEmptySubTitle: String? = null,

	@b_2("isSearchRecommendationEnabled")
	var isSearchRecommendationEnabled: String? = null,

	@b_2("searchRecommendation")
	var searchRecommendation: SearchRecommendation? = null,

	@b_2("productTagsArray")
	var productTagsArray: List<ProductTagsArrayItem>? = null,

	@b_2("productTagsArrayV2")
	var productTagsArrayV2: List<ProductTagsArrayV2Item>? = null,

	@b_2("xSaleItemBgColor")
	var xSaleItemBgColor: String? = null,

	@b_2("minThresholdForProductsHide")
	var minThresholdForProductsHide: String? = null,

	@b_2("paginationOption")
	var paginationOption: String? = null,

	@b_2("pageSize")
	var pageSize: String? = null,

	@b_2("paginationButtonText")
	var paginationButtonText: String? = null,

	@b_2("paginationButtonBorderColor")
	var paginationButtonBorderColor: String? = null,

	@b_2("paginationButtonBGColor")
	var paginationButtonBGColor: String? = null,

	@b_2("paginationButtonTextColor")
	var paginationButtonTextColor: String? = null,

	@b_2("showAllProductImages")
	var showAllProductImages: String? = null,

	@b_2("selectedProductIndicatorColor")
	var selectedProductIndicatorColor: String? = null,

	@b_2("unSelectedProductIndicatorColorV2")
	var unSelectedProductIndicatorColorV2: String? = null,

	@b_2("productIndicatorBgColor")
	var productIndicatorBgColor: String? = null,

	@b_2("productVariantBgColors")
	var productVariantBgColors: String? = null,

	@b_2("productVariantStrokeColor")
	var productVariantStrokeColor: String? = null,

	@b_2("gridListing")
	var gridListing: GridListing? = null
)
