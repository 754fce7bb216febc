/*
 * Holds one JSON object's values as nullable strings, filled by Gson, which matches each JSON key
 * to the backing field named in its SerializedName annotation. The file has no logic of its own.
 * Any key absent from the JSON leaves its property null, so readers must handle null for every
 * value.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor that Gson can use.
 * Flag-like properties such as isShowHeader are Strings, not Booleans, so callers must compare or
 * parse the text themselves. Being a data class, equality and copy cover all properties.
 */
data class DorroMexPage(

    @field:SerializedName("headerTextColor")
    var headerTextColor: String? = null,

    @field:SerializedName("headerBgColor")
    var headerBgColor: String? = null,

    @field:SerializedName("isShowHeader")
    var isShowHeader: String? = null,

    @field:SerializedName("lastOrderText")
    var lastOrderText: String? = null,

    @field:SerializedName("showLastOrderText")
    var showLastOrderText: String? = null,

    @field:SerializedName("shopNow")
    var shopNow: String? = null,

    @field:SerializedName("noOrderItems")
    var noOrderItems: String? = null,

    @field:SerializedName("totalItemsShowText")
    var totalItemsShowText: String? = null,

    @field:SerializedName("pageHeader")
    var pageHeader: String? = null,

    @field:SerializedName("showingFor")
    var showingFor: String? = null,

    @field:SerializedName("viewCartButtonText")
    var viewCartButtonText: String? = null,

    @field:SerializedName("isViewCartButtonVisible")
    var isViewCartButtonVisible: String? = null,

    @field:SerializedName("isContinueShoppingButtonVisible")
    var isContinueShoppingButtonVisible: String? = null,

    @field:SerializedName("isShowLastOrderHeaderSection")
    var isShowLastOrderHeaderSection: String? = null,

    @field:SerializedName("continueShoppingButtonText")
    var continueShoppingButtonText: String? = null,

    @field:SerializedName("alternativeText")
    var alternativeText: String? = null,

    @field:SerializedName("viewMore")
    var viewMore: String? = null,

    @field:SerializedName("addToCartBtn")
    var addToCartBtn: String? = null,

    @field:SerializedName("addToList")
    var addToList: String? = null,

    @field:SerializedName("isAlternateSuggestionVisible")
    var isAlternateSuggestionVisible: String? = null,

    @field:SerializedName("searchEnabled")
    var searchEnabled: String? = null,

    @field:SerializedName("searchHintText")
    var searchHintText: String? = null,

    @field:SerializedName("noProductsFoundText")
    var noProductsFoundText: String? = null,

    @field:SerializedName("clearBtnText")
    var clearBtnText: String? = null,

    @field:SerializedName("isV3Enabled")
    var isV3Enabled: String? = null

)
