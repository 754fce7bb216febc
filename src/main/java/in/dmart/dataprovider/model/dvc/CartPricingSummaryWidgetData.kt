/*
 * Gson model for a cart pricing summary: UI settings plus cart value and savings kept as strings.
 */
package `in`.dmart.dataprovider.model.dvc

import com.google.gson.annotations.SerializedName

data class CartPricingSummaryWidgetData(
    @SerializedName("uiData") var cartPricingSummaryWidgetUiData : CartPricingSummaryWidgetUiData? = null,
    @SerializedName("cartValue") var cartValue : String?  = null,
    @SerializedName("yourSavings") var yourSavings : String?  = null,
    var containsAddOn : Boolean? = null,
    var isOfferApplicable : String? = null,
)
