/*
 * Describes a JSON reply that Gson maps onto nullable string fields plus a list of
 * DeltaProductsItem entries, pairing the order and ship-mode ids with new order, store and
 * ship-mode ids and location details such as address, latitude and longitude.
 */
package `in`.dmart.dataprovider.model.slotSelection.checkoutMigrate

import com.google.gson.annotations.SerializedName

import `in`.dmart.dataprovider.model.checkout.product.DeltaProductsItem

/**
 * Totals, item counts, coordinates and the hasCartDelta flag all arrive as strings, so readers
 * must parse them and handle null, because any key absent from the JSON keeps its default of null.
 */
data class CheckoutMigrateResponse(
    @SerializedName("orderId") var orderId: String? = null,
    @SerializedName("preferredPIN") var preferredPIN: String? = null,
    @SerializedName("preferredStore") var preferredStore: String? = null,
    @SerializedName("cartTotalAmount") var cartTotalAmount: String? = null,
    @SerializedName("grandTotal") var grandTotal: String? = null,
    @SerializedName("cartTotalItems") var cartTotalItems: String? = null,
    @SerializedName("shipModeId") var shipModeId: String? = null,
    @SerializedName("hasCartDelta") var hasCartDelta: String? = null,
    @SerializedName("newOrderId") var newOrderId: String? = null,
    @SerializedName("newStoreId") var newStoreId: String? = null,
    @SerializedName("newShipmodeId") var newShipmodeId: String? = null,
    @SerializedName("deltaProducts") var deltaProducts: List<DeltaProductsItem>? = null,
    @SerializedName("formattedAddress") var formattedAddress: String? = null,
    @SerializedName("areaLocationId") var areaLocationId: String? = null,
    @SerializedName("lat") var lat: String? = null,
    @SerializedName("long") var long: String? = null,
    @SerializedName("preferredArea") var preferredArea: String? = null
)
