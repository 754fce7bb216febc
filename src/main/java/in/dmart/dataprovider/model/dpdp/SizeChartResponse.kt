/*
 * Wraps the size chart page found under the JSON key "sizeChartPage", and stays null when that key
 * is missing.
 */
package `in`.dmart.dataprovider.model.dpdp

import com.google.gson.annotations.SerializedName

data class SizeChartResponse(
    @SerializedName("sizeChartPage")
    var sizeChartPage: SizeChartPage? =null
)
