/*
 * Pairs a success flag and message with a list of ShipmentsAllowedForCancellation entries, read by
 * Gson from annotated keys; all fields default to null.
 */
package `in`.dmart.dataprovider.model.orders

import com.google.gson.annotations.SerializedName as JsonName

data class ShipmentsForCancellationData
    (@field:JsonName("success") var success : String? = null,
     @field:JsonName("message") var message : String? = null,
     @field:JsonName("shipments") var shipments : List<ShipmentsAllowedForCancellation>? = null)
