/*
 * Holds the fixed display text, colours, icon and action link of the savings widget, filled from
 * JSON by Gson through SerializedName, imported as JsonName.
 */
package `in`.dmart.dataprovider.model.savingsWidgetResponse

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Every field defaults to null, so a key missing from the JSON leaves its field null; key matching
 * is case-sensitive, so "YouSavedText" must match exactly.
 */
data class SavingsStaticResponse(

    @JsonName("headerTextColor") var headerTextColor: String? = null,
    @JsonName("bgColor") var bgColor: String? = null,
    @JsonName("tileText") var tileText: String? = null,
    @JsonName("iconUrl") var iconUrl: String? = null,
    @JsonName("actionURL") var actionURL: String? = null,
    @JsonName("totalMRPText") var totalMRPText: String? = null,
    @JsonName("youPaidText") var youPaidText: String? = null,
    @JsonName("YouSavedText") var YouSavedText: String? = null

)
