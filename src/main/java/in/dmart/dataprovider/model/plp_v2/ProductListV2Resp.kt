/*
 * Holds one product listing response as Gson parses it. Its regular, cross-sell, suggestion and
 * out-of-stock products are all PLPProductResp items. It is not Parcelable and only carries parsed
 * data.
 */
package `in`.dmart.dataprovider.model.plp_v2

import com.google.gson.annotations.SerializedName

import `in`.dmart.dataprovider.model.productsuggestioncard.ProductListingConf
import `in`.dmart.dataprovider.model.sortfilter.SortFilterModel

import java.util.ArrayList

/**
 * All parameters have defaults, so Gson can build it through the no-argument constructor.
 * totalRecords stays -1 when the JSON omits it, and widgetTheming and header keep whatever generic
 * structure Gson produces for Any.
 */
data class ProductListV2Resp(
    @SerializedName("widgetTheming")
    var widgetTheming: Any? = null,
    @SerializedName("header")
    var header: Any? = null,
    @SerializedName("spellcheck")
    var spellChecks: List<String>? = null,
    @SerializedName("xSellData")
    var xSellData: List<PLPProductResp>? = null,
    @SerializedName("totalRecords")
    var totalRecords: Int = -1,
    @SerializedName("plpBanners")
    var plpBanners: String? = null,
    @SerializedName("products")
    var products: List<PLPProductResp>? = null,
    @SerializedName("moreSuggestionView")
    var moreSuggestionView: List<PLPProductResp>? = null,
    @SerializedName("suggestedTerm")
    var suggestedTerm: String? = null,
    @SerializedName("dynamicListingContent")
    var dynamicListingContent: ArrayList<ProductListingConf>? = null,
    @SerializedName("sortFilterData")
    var sortFilterData: SortFilterModel? = null,
    @SerializedName("oosProducts")
    var oosProducts: List<PLPProductResp>? = null,
    @SerializedName("oosPosition")
    var oosPosition: String? = null,
)
