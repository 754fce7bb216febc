/*
 * Groups four nullable nested sections, for the cart page, checkout page, order details page and
 * offer dialog, which Gson fills from the JSON keys of the same names.
 */
package `in`.dmart.dataprovider.model.offerData

import com.google.gson.annotations.SerializedName
import `in`.dmart.dataprovider.model.offerData.cartpage.CartPage
import `in`.dmart.dataprovider.model.offerData.checkoutpage.CheckoutPage
import `in`.dmart.dataprovider.model.offerData.offerdialog.OfferDialog
import `in`.dmart.dataprovider.model.offerData.orderdetailspage.OrderDetailsPage

/**
 * Reached through OfferDataCosmeticResponse.offersItem, and each section is null when its key is
 * absent, so callers must null-check it before reading.
 */
data class OffersCosmeticItem(

    @SerializedName("cartPage")
    val cartPage : CartPage? = null,

    @SerializedName("checkoutPage")
    val checkoutPage : CheckoutPage? = null,

    @SerializedName("orderDetailsPage")
    val orderDetailsPage : OrderDetailsPage? = null,

    @SerializedName("offerDialog")
    val offerDialog : OfferDialog? = null,

    )
