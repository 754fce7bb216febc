/*
 * Holds one shipment entry that Gson fills from the JSON keys named in each SerializedName
 * annotation. Every property is nullable and defaults to null, so a key missing from the payload
 * leaves its property null. Flags, counts, weight, savings and dates all arrive as strings, so
 * callers parse or compare them themselves. As a data class it gets equals, hashCode, copy and
 * component functions over all 23 properties.
 */
package `in`.dmart.dataprovider.model.actionhub

import com.google.gson.annotations.SerializedName
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import java.util.ArrayList

/**
 * Only products is not a string; it nests a list of PLPProductResp objects, and that list may
 * itself be null when the key is absent. The yes/no style fields such as isChangeSlotAllowed are
 * plain strings, so any check on them depends on the exact text the server sends.
 */
public data class ActionHubShipmentItem (

  @SerializedName("shipmentId"                  ) var shipmentId                 : String?                    = null,
  @SerializedName("shipmentName"                ) var shipmentName               : String?                    = null,
  @SerializedName("shipmentStatus"              ) var shipmentStatus             : String?                    = null,
  @SerializedName("shipmentStatusText"          ) var shipmentStatusText         : String?                    = null,
  @SerializedName("shipmentSlotDate"            ) var shipmentSlotDate           : String?                    = null,
  @SerializedName("shipmentSlotTime"            ) var shipmentSlotTime           : String?                    = null,
  @SerializedName("orderStatusDate"             ) var orderStatusDate            : String?                    = null,
  @SerializedName("shipmentType"                ) var shipmentType               : String?                    = null,
  @SerializedName("deliveryPlantCode"           ) var deliveryPlantCode          : String?                    = null,
  @SerializedName("shipmentItemCount"           ) var shipmentItemCount          : String?                    = null,
  @SerializedName("isChangeSlotAllowed"         ) var isChangeSlotAllowed        : String?                    = null,
  @SerializedName("isShipmentCancelAllowed"     ) var isShipmentCancelAllowed    : String?                    = null,
  @SerializedName("totalSavings"                ) var totalSavings               : String?                    = null,
  @SerializedName("shipmentFcCode"              ) var shipmentFcCode             : String?                    = null,
  @SerializedName("shipmentDeliveryDate"        ) var shipmentDeliveryDate       : String?                    = null,
  @SerializedName("totalWeight"                 ) var totalWeight                : String?                    = null,
  @SerializedName("products"                    ) var products                   : ArrayList<PLPProductResp>? = null,
  @SerializedName("newDeliveryTime"             ) var newDeliveryTime            : String?                    = null,
  @SerializedName("revisedDeliveryDate"         ) var revisedDeliveryDate        : String?                    = null,
  @SerializedName("revisedShipmentSlotTime"     ) var revisedShipmentSlotTime    : String?                    = null,
  @SerializedName("isOrderRescheduleAllowed"    ) var isOrderRescheduleAllowed   : String?                    = null,
  @SerializedName("isDelayedOrderCancelAllowed" ) var isDelayedOrderCancelAllowed   : String?                    = null,
  @SerializedName("isSlotTimePassed"            ) var isSlotTimePassed           : String?                    = null

){
  // Passes null positionally for all 23 constructor parameters, so adding, removing or reordering
  // a property means changing this argument list to match.
  constructor() : this(null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null)
}
