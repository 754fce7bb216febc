/*
 * Holds a pincode confirmation reply that Gson fills from JSON, including store, catalog, order
 * and cart details. Each field is a nullable String defaulting to null, so a key absent from the
 * reply stays null, and numeric-looking values such as cartTotalAmount stay text.
 */
package `in`.dmart.dataprovider.model.pincode.v2.confirm

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Each JsonKey repeats its property name, so renaming a property here leaves the JSON key
 * unchanged.
 */
data class ConfirmPinCodeResponse(
    @JsonKey("pinCodeResp")
    var pinCodeResp: String? = null,

    @JsonKey("catalogId")
    var catalogId: String? = null,

    @JsonKey("preferredPIN")
    var preferredPIN: String? = null,

    @JsonKey("orderId")
    var orderId: String? = null,

    @JsonKey("storeIdResp")
    var storeIdResp: String? = null,

    @JsonKey("viewTaskName")
    var viewTaskName: String? = null,

    @JsonKey("cartTotalItems")
    var cartTotalItems: String? = null,

    @JsonKey("storeId")
    var storeId: String? = null,

    @JsonKey("hasCartDelta")
    var hasCartDelta: String? = null,

    @JsonKey("cartTotalAmount")
    var cartTotalAmount: String? = null,

    @JsonKey("newStoreId")
    var newStoreId: String? = null,

    @JsonKey("areaLocationId")
    var areaLocationId: String? = null
)
