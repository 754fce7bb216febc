/*
 * Gson model pairing cart-exception UI settings with an order id and a product list.
 */
package `in`.dmart.dataprovider.model.dvc

import com.google.gson.annotations.SerializedName
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp

data class CartExceptionV2WidgetData(
    @SerializedName("uiData") var cartExceptionV2WidgetUiData : CartExceptionV2WidgetUiData? =null,
    @SerializedName("orderId"  ) var orderId  : String? = null,
    @SerializedName("cartDelta") var cartDelta : List<PLPProductResp>? = null,
    var showView : Boolean = false
)
