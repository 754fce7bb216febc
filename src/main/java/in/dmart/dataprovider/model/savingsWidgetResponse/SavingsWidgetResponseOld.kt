/*
 * Reads the order count, total spendings and total savings as strings from JSON; any key that is
 * missing stays null.
 */
package `in`.dmart.dataprovider.model.savingsWidgetResponse

import com.google.gson.annotations.SerializedName as JsonName

data class SavingsWidgetResponseOld(

    @JsonName("orderCount") var orderCount: String? = null,
    @JsonName("totalSpendings") var totalSpendings: String? = null,
    @JsonName("totalSavings") var totalSavings: String? = null


)
