/*
 * Gson-mapped cart-page offer data; any key missing from the JSON stays null.
 */
package `in`.dmart.dataprovider.model.offerData.cartpage

import com.google.gson.annotations.SerializedName

data class CartPage(
    @SerializedName("stripe")
    var stripe: Stripe? = null,
    @SerializedName("freeProductsBg")
    var freeProductsBg: String? = null
)
