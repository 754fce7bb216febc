/*
 * Holds the fields of a checkout-confirmation payload in one mutable data class, with each
 * property tied to its JSON key by Gson's @SerializedName, so renaming a Kotlin property leaves
 * the wire name unchanged. Most values are nullable strings. Only deltaProducts, a list of
 * DeltaProductsItem, and offersV2, a nested PromotionsResponseV2, have structured types that Gson
 * fills in as nested objects.
 */
package `in`.dmart.dataprovider.model.slotSelection.confirmCheckout

import com.google.gson.annotations.SerializedName
import `in`.dmart.dataprovider.model.checkout.product.DeltaProductsItem
import `in`.dmart.dataprovider.model.promotions.PromotionsResponseV2

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor;
 * Gson can use it, and any key missing from the JSON leaves its property null. Amounts, counts and
 * flags such as grandTotal, cartTotalItems and hasCartDelta are typed String, so callers must
 * parse them and handle null or non-numeric text themselves. Because every property is a var, the
 * object can be changed after parsing.
 */
data class ConfirmCheckoutResponse(
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("metaData")
    var metaData: String? = null,
    @SerializedName("childOrderId")
    var childOrderId: String? = null,
    @SerializedName("parentOrderId")
    var parentOrderId: String? = null,
    @SerializedName("addressId")
    var addressId: String? = null,
    @SerializedName("grandTotal")
    var grandTotal: String? = null,
    @SerializedName("cartTotalAmount")
    var cartTotalAmount: String? = null,
    @SerializedName("savingAmount")
    var savingAmount: String? = null,
    @SerializedName("dmartSavingAmount")
    var dmartSavingAmount: String? = null,
    @SerializedName("deliveryCharges")
    var deliveryCharges: String? = null,
    @SerializedName("cartTotalItems")
    var cartTotalItems: String? = null,
    @SerializedName("hasCartDelta")
    var hasCartDelta: String? = null,
    @SerializedName("hasCartUpdated")
    var hasCartUpdated: String? = null,
    @SerializedName("orderId")
    var orderId: String? = null,
    @SerializedName("preferredPIN")
    var preferredPIN: String? = null,
    @SerializedName("preferredStore")
    var preferredStore: String? = null,
    @SerializedName("shipModeId")
    var shipModeId: String? = null,
    @SerializedName("deltaProducts")
    var deltaProducts: List<DeltaProductsItem>? = null,
    @SerializedName("oldDeliveryCharges")
    var oldDeliveryCharges: String? = null,
    @SerializedName("isDCWaiverEligible")
    var isDCWaiverEligible: String? = null,
    @SerializedName("discountAmount")
    var discountAmount: String? = null,
    @SerializedName("discountAmountWithoutDC")
    var discountAmountWithoutDC: String? = null,
    @SerializedName("offersV2")
    var offersV2: PromotionsResponseV2? = null,
    @SerializedName("hasFreeGift")
    var hasFreeGift: String? = null,
    @SerializedName("formattedAddress")
    var formattedAddress: String? = null,
    @SerializedName("areaLocationId")
    var areaLocationId: String? = null,
    @SerializedName("lat")
    var lat: String? = null,
    @SerializedName("long")
    var long: String? = null,
    @SerializedName("preferredArea")
    var preferredArea: String? = null
)
