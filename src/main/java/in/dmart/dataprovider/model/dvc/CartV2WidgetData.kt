/*
 * Gson-mapped cart widget payload: item count, order id, paid and free product lists, plus display
 * settings.
 */
package `in`.dmart.dataprovider.model.dvc

import com.google.gson.annotations.SerializedName as JsonName
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp

data class CartV2WidgetData (

    @JsonName("cartTotalItem") var cartTotalItem : Int?  = null,
    @JsonName("orderId") var orderId : String?  = null,
    @JsonName("products") var products : List<PLPProductResp>? = null,
    @JsonName("freeProducts") var freeProducts : List<PLPProductResp>? = null,
    @JsonName("uiData") var cartV2WidgetUiData : CartV2WidgetUiData? = null

)
