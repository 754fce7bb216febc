/*
 * Carries product page settings from JSON: video positions as one string, a size chart path, and
 * message texts.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every field is nullable and stays null when its key is absent.
 */
data class DynamicPDP(
    @field:JsonKey("videoPositions")
    var videoPositions: String? = null,
    @field:JsonKey("sizeChartPath")
    var sizeChartPath: String? = null,
    @field:JsonKey("invalidProductMessage")
    var invalidProductMessage: String? = null,
    @field:JsonKey("noWebViewText")
    var noWebViewText: String? = null
)
