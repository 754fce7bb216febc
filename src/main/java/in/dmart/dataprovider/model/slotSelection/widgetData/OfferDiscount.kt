/*
 * Holds an offer discount's icon path, text and text colour as strings, and Gson leaves absent
 * keys null.
 */
package `in`.dmart.dataprovider.model.slotSelection.widgetData

import com.google.gson.annotations.SerializedName

data class OfferDiscount(
    @SerializedName("iconPath")
    var iconPath: String? = null,
    @SerializedName("discountText")
    var discountText: String? = null,
    @SerializedName("discountTextColor")
    var discountTextColor: String? = null
)
