/*
 * Gson model for the back-in-stock widget, pairing its display settings from "uiData" with an
 * order id and a list of product responses.
 */
package `in`.dmart.dataprovider.model.dvc

import com.google.gson.annotations.SerializedName as JsonField
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp

/**
 * showView has no JSON name annotation and, unlike the nullable fields, defaults to false rather
 * than null.
 */
data class BackInStockWidgetData(

    @JsonField("uiData")
    var backInStockWidgetUiData: BackInStockWidgetUiData? = null,
    @JsonField("orderId")
    var orderId: String? = null,
    @JsonField("backInStock")
    var backInStock: List<PLPProductResp>? = null,
    var showView: Boolean = false
)
