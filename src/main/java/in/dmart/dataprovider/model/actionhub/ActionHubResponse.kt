/*
 * Holds a Gson-parsed order summary: a record count plus active, delivered and reorder lists of
 * ActionHubOrderItem, each null when its key is absent.
 */
package `in`.dmart.dataprovider.model.actionhub

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable and mutable, so callers must null-check each list; nothing ties
 * totalRecords to the list sizes.
 */
data class ActionHubResponse(
    @SerializedName("totalRecords"    ) var totalRecords    : Int?                = null,
    @SerializedName("activeOrderList" ) var activeOrderList : ArrayList<ActionHubOrderItem>? = null,
    @SerializedName("deliveredOrderList" ) var deliveredOrderList : ArrayList<ActionHubOrderItem>? = null,
    @SerializedName("reOrderList" ) var reOrderList : ArrayList<ActionHubOrderItem>? = null
)
