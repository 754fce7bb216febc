/*
 * Gson maps a cart-validation bottom sheet's JSON into these strings: slot and cart headers, cart
 * total, review-button text, and a text, background colour and text colour for each of the
 * out-of-stock and available-quantity labels.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

data class ValidateCartBottomSheet(

    @field:SerializedName("slotHeader")
    var slotHeader: String? = null,

    @field:SerializedName("outOfStockBgColor")
    var outOfStockBgColor: String? = null,

    @field:SerializedName("cartTotalText")
    var cartTotalText: String? = null,

    @field:SerializedName("availableQtyTextColor")
    var availableQtyTextColor: String? = null,

    @field:SerializedName("outOfStockText")
    var outOfStockText: String? = null,

    @field:SerializedName("outOfStockTextColor")
    var outOfStockTextColor: String? = null,

    @field:SerializedName("reviewBtnText")
    var reviewBtnText: String? = null,

    @field:SerializedName("cartHeader")
    var cartHeader: String? = null,

    @field:SerializedName("slotSubHeader")
    var slotSubHeader: String? = null,

    @field:SerializedName("availableQtyBgColor")
    var availableQtyBgColor: String? = null,

    @field:SerializedName("cartSubHeader")
    var cartSubHeader: String? = null,

    @field:SerializedName("availableQtyText")
    var availableQtyText: String? = null
)
