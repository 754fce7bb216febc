/*
 * Models one payment option that Gson reads from JSON, with its sub-options nested in a list.
 * isOptionSelected has no serialized name and defaults to false, and the optionSelected extension
 * reads and writes that same field.
 */
package `in`.dmart.dataprovider.model.dppv2.widgetdata

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, and
 * Gson keeps these defaults for any key missing from the JSON.
 */
data class PaymentOptionsItem(

    @SerializedName("displayTitle")
    var displayTitle: String? = null,

    @SerializedName("payMethodName")
    var payMethodName: String? = null,

    @SerializedName("infoMsg")
    var infoMsg: String? = null,

    @SerializedName("policyId")
    var policyId: String? = null,

    @SerializedName("isEnabled")
    var isEnabled: String? = null,

    @SerializedName("paymentSubOptions")
    var paymentSubOptions: ArrayList<PaymentSubOptionsItem>? = null,

    @SerializedName("paymentErrorMessage")
    var paymentErrorMessage: String? = null,

    @SerializedName("paymentInfoMessage")
    var paymentInfoMessage: String? = null,

    @SerializedName("uniqueId")
    var uniqueId: String? = null,

    var isOptionSelected: Boolean = false
)

/** isOptionSelected under the name the payment list's select callback uses. */
var PaymentOptionsItem.optionSelected: Boolean
    get() = isOptionSelected
    set(value) { isOptionSelected = value }
