package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every property is a nullable String defaulting to null, so any key may be absent and all-default
 * construction (a no-arg constructor on the JVM) works. Flags such as isShowHeader or isV3Enabled
 * are text, not Boolean: readers must compare the string and treat null as unset. Each annotation
 * repeats its property's name, so renaming a property leaves its annotation value unchanged.
 */
data class DorroMexPage(

    @field:b_2("headerTextColor")
    var headerTextColor: String? = null,

    @field:b_2("headerBgColor")
    var headerBgColor: String? = null,

    @field:b_2("isShowHeader")
    var isShowHeader: String? = null,

    @field:b_2("lastOrderText")
    var lastOrderText: String? = null,

    @field:b_2("showLastOrderText")
    var showLastOrderText: String? = null,

    @field:b_2("shopNow")
    var shopNow: String? = null,

    @field:b_2("noOrderItems")
    var noOrderItems: String? = null,

    @field:b_2("totalItemsShowText")
    var totalItemsShowText: String? = null,

    @field:b_2("pageHeader")
    var pageHeader: String? = null,

    @field:b_2("showingFor")
    var showingFor: String? = null,

    @field:b_2("viewCartButtonText")
    var viewCartButtonText: String? = null,

    @field:b_2("isViewCartButtonVisible")
    var isViewCartButtonVisible: String? = null,

    @field:b_2("isContinueShoppingButtonVisible")
    var isContinueShoppingButtonVisible: String? = null,

    @field:b_2("isShowLastOrderHeaderSection")
    var isShowLastOrderHeaderSection: String? = null,

    @field:b_2("continueShoppingButtonText")
    var continueShoppingButtonText: String? = null,

    @field:b_2("alternativeText")
    var alternativeText: String? = null,

    @field:b_2("viewMore")
    var viewMore: String? = null,

    @field:b_2("addToCartBtn")
    var addToCartBtn: String? = null,

    @field:b_2("addToList")
    var addToList: String? = null,

    @field:b_2("isAlternateSuggestionVisible")
    var isAlternateSuggestionVisible: String? = null,

    @field:b_2("searchEnabled")
    var searchEnabled: String? = null,

    @field:b_2("searchHintText")
    var searchHintText: String? = null,

    @field:b_2("noProductsFoundText")
    var noProductsFoundText: String? = null,

    @field:b_2("clearBtnText")
    var clearBtnText: String? = null,

    @field:b_2("isV3Enabled")
    var isV3Enabled: String? = null

)
