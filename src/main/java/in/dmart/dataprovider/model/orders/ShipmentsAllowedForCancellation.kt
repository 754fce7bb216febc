/*
 * One shipment entry: id and name map to annotated JSON keys, while displayText carries no key
 * annotation.
 */
package `in`.dmart.dataprovider.model.orders

import com.google.gson.annotations.SerializedName as JsonName

data class ShipmentsAllowedForCancellation
    (@field:JsonName("shipmentId") var shipmentId : String? = null,
     @field:JsonName("shipmentName") var shipmentName : String? = null,
     var displayText : String? = null)
