package `in`.dmart.dataprovider.model.offerData

import com.google.gson.annotations.SerializedName as b_2
import `in`.dmart.dataprovider.model.offerData.cartpage.CartPage
import `in`.dmart.dataprovider.model.offerData.checkoutpage.CheckoutPage
import `in`.dmart.dataprovider.model.offerData.offerdialog.OfferDialog
import `in`.dmart.dataprovider.model.offerData.orderdetailspage.OrderDetailsPage

/**
 * Every section defaults to null, so any subset of the four pages may be present; an absent
 * section leaves that field null.
 */
data class OffersCosmeticItem(

    @b_2("cartPage")
    val cartPage : CartPage? = null,

    @b_2("checkoutPage")
    val checkoutPage : CheckoutPage? = null,

    @b_2("orderDetailsPage")
    val orderDetailsPage : OrderDetailsPage? = null,

    @b_2("offerDialog")
    val offerDialog : OfferDialog? = null,

    )
