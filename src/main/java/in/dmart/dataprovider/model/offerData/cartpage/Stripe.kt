/*
 * Pairs the addOn and offer UiData blocks; CheckoutPage reuses this same type.
 */
package `in`.dmart.dataprovider.model.offerData.cartpage

import com.google.gson.annotations.SerializedName

data class Stripe(
    @SerializedName("addOn")
    var addOn: UiData? = null,
    @SerializedName("offer")
    var offer: UiData? = null
)
