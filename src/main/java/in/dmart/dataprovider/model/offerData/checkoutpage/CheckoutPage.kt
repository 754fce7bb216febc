/*
 * Checkout-page offer data that reuses the cart page's Stripe type and adds a Band, both null when
 * missing.
 */
package `in`.dmart.dataprovider.model.offerData.checkoutpage

import com.google.gson.annotations.SerializedName
import `in`.dmart.dataprovider.model.offerData.cartpage.Stripe

data class CheckoutPage(
    @SerializedName("stripe")
    var stripe: Stripe? = null,
    @SerializedName("band")
    var band: Band? = null
)
