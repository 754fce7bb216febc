/*
 * Holds the active-order section's JSON data: an inner header, an indicator, a status-enable value
 * kept as a string and a list of status lookup entries.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra.ordervariantwidget

import com.google.gson.annotations.SerializedName as JsonField

import java.util.ArrayList

/**
 * Every field is nullable with a null default, so a key missing from the JSON leaves that field
 * null.
 */
data class OrderActiveData(
    @field:JsonField("innerHeader") val innerHeader: InnerHeaderModel? = null ,
    @field:JsonField("indicator") val indicator: IndicatorModel? = null ,
    @field:JsonField("activeOrderStatusEnable") val activeOrderStatusEnable: String? = null ,
    @field:JsonField("activeOrderStatusLookup") val activeOrderStatusLookup: ArrayList<ActiveOrderStatusLookupModel>? = null
)
