/*
 * Pairs the indicator settings with a list of LastOrderItem entries parsed by Gson. Either one
 * stays null when its key is absent from the JSON.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra.ordervariantwidget

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class LastOrderData(

    @field:SerializedName("indicator")
    val indicator: IndicatorModel? = null,

    @field:SerializedName("orderList")
    val orderList: ArrayList<LastOrderItem>? = null
)
