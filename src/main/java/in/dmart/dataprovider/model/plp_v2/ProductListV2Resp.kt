package `in`.dmart.dataprovider.model.plp_v2

import com.google.gson.annotations.SerializedName as b_2

import `in`.dmart.dataprovider.model.productsuggestioncard.ProductListingConf
import `in`.dmart.dataprovider.model.sortfilter.SortFilterModel

import java.util.ArrayList

/**
 * totalRecords defaults to -1, so an unset count stays distinct from a real zero. products,
 * xSellData, moreSuggestionView and oosProducts all share the PLPProductResp shape, while
 * oosPosition stays a string.
 */
data class ProductListV2Resp(
    @b_2("widgetTheming")
    var widgetTheming: Any? = null,
    @b_2("header")
    var header: Any? = null,
    @b_2("spellcheck")
    var spellChecks: List<String>? = null,
    @b_2("xSellData")
    var xSellData: List<PLPProductResp>? = null,
    @b_2("totalRecords")
    var totalRecords: Int = -1,
    @b_2("plpBanners")
    var plpBanners: String? = null,
    @b_2("products")
    var products: List<PLPProductResp>? = null,
    @b_2("moreSuggestionView")
    var moreSuggestionView: List<PLPProductResp>? = null,
    @b_2("suggestedTerm")
    var suggestedTerm: String? = null,
    @b_2("dynamicListingContent")
    var dynamicListingContent: ArrayList<ProductListingConf>? = null,
    @b_2("sortFilterData")
    var sortFilterData: SortFilterModel? = null,
    @b_2("oosProducts")
    var oosProducts: List<PLPProductResp>? = null,
    @b_2("oosPosition")
    var oosPosition: String? = null,
)
