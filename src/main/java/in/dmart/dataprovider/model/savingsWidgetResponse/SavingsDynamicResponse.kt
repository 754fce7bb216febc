/*
 * Gson model for a savings widget's amounts and order statistics, all kept as nullable strings.
 */
package `in`.dmart.dataprovider.model.savingsWidgetResponse

import com.google.gson.annotations.SerializedName as JsonName

/**
 * The properties are var, unlike the saving-meter models, so callers can change them after
 * parsing. Each one defaults to null when its key is absent.
 */
data class SavingsDynamicResponse(
    @JsonName("totalMRPValue") var totalMRPValue: String? = null,
    @JsonName("youPaidValue") var youPaidValue: String? = null,
    @JsonName("youSavedValue") var youSavedValue: String? = null,
    @JsonName("totalOrderCount") var totalOrderCount: String? = null,
    @JsonName("averageSavings") var averageSavings: String? = null,
    @JsonName("youSavedPercentage") var youSavedPercentage: String? = null,
    @JsonName("recentSavedValue") var recentSavedValue: String? = null
)
