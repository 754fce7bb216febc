/*
 * Holds account profile details and order-savings figures read by Gson. Amounts and counts arrive
 * as nullable strings and stay null when a key is missing.
 */
package `in`.dmart.dataprovider.model.dap

import com.google.gson.annotations.SerializedName as JsonKey

data class MyAccountWidgetApiResponse(

    @field:JsonKey("firstName")
    var firstName: String? = null,

    @field:JsonKey("lastName")
    var lastName: String? = null,

    @field:JsonKey("phone")
    var phone: String? = null,

    @field:JsonKey("totalMRPValue")
    var totalMRPValue: String? = null,

    @field:JsonKey("youPaidValue")
    var youPaidValue: String? = null,

    @field:JsonKey("youSavedValue")
    var youSavedValue: String? = null,

    @field:JsonKey("totalOrderCount")
    var totalOrderCount: String? = null,

    @field:JsonKey("averageSavings")
    var averageSavings: String? = null
)
