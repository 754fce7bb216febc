package `in`.dmart.dataprovider.model.dpdp

import serialization.SerializedName

/**
 * sizeChartPage stays null when the response lacks it; callers must check before reading the page.
 */
data class SizeChartResponse(
    @SerializedName("sizeChartPage")
    var sizeChartPage: SizeChartPage? =null
)
