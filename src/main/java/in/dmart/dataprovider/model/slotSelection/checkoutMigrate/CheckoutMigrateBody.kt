/*
 * Holds the four identifiers sent as a JSON body through Gson; each field is an optional string
 * that stays null unless set.
 */
package `in`.dmart.dataprovider.model.slotSelection.checkoutMigrate

import com.google.gson.annotations.SerializedName

data class CheckoutMigrateBody(

    @SerializedName("orderId") var orderId: String? = null,

    @SerializedName("parentOrderId") var parentOrderId: String? = null,

    @SerializedName("addressId") var addressId: String? = null,

    @SerializedName("shipModeId") var shipModeId: String? = null

)
