/*
 * Gson model of the cart validation reply; every field is nullable and defaults to null, so
 * missing JSON keys stay null.
 */
package `in`.dmart.dataprovider.model.cart.validate

import com.google.gson.annotations.SerializedName as JsonKey
import `in`.dmart.dataprovider.model.checkout.product.DeltaProductsItem

/**
 * cartValue and isCartUpdated arrive as strings, so callers must parse them themselves.
 */
data class ValidateCartResponse(

    @field:JsonKey("orderId")
    var orderId: String? = null,

    @field:JsonKey("deltaProducts")
    var deltaProducts: List<DeltaProductsItem>? = null,

    @field:JsonKey("cartValue")
    var cartValue: String? = null,

    @field:JsonKey("isCartUpdated")
    var isCartUpdated: String? = null
)
