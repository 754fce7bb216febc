/*
 * Gson model for a payment page, filled from JSON whose keys match each property name.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Every field is nullable with a null default, so keys missing from the JSON stay null.
 */
data class DynamicPaymentPage(
    @field:JsonName("goToOrderDetailsBtnText")
    var goToOrderDetailsBtnText: String? = null,
    @field:JsonName("savingsBand")
    var savingsBand: SavingsBand? = null,
    @field:JsonName("confirmPaymentBand")
    var confirmPaymentBand: ConfirmPaymentBand? = null,
    @field:JsonName("billSummary")
    var billSummary: BillSummary? = null
)
