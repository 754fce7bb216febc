/*
 * Gson model holding a dynamic PDP's context and data; each stays null when its JSON key is
 * absent.
 */
package `in`.dmart.dataprovider.model.dpdp

import com.google.gson.annotations.SerializedName as JsonName

data class DynamicPDPObject (

        @field:JsonName("context")
        var context: DPDPContext? = null,

        @field:JsonName("data")
        var data: DPDPData? = null
)
