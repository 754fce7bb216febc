/*
 * Gson model pairing a record count and a list of product responses with the widget's theming and
 * header values.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra.saveforlater

import com.google.gson.annotations.SerializedName as JsonKey
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp

/**
 * widgetTheming and header are typed Any?, so Gson fills them with generic maps or primitives, not
 * typed models.
 */
data class SaveForLaterWidgetData(

    @JsonKey("widgetTheming")
    var widgetTheming: Any? = null,

    @JsonKey("header")
    var header: Any? = null,

    @JsonKey("totalRecords")
    var totalRecords: Int? = null,

    @JsonKey("products")
    var productsList: List<PLPProductResp>? = null

)
