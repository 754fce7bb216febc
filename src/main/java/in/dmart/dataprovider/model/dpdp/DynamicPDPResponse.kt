/*
 * Gson wrapper that maps the dynamicPDP JSON key to one DynamicPDPObject.
 */
package `in`.dmart.dataprovider.model.dpdp

import com.google.gson.annotations.SerializedName as JsonName

data class DynamicPDPResponse (

        @field:JsonName("dynamicPDP")
        var dynamicPDP: DynamicPDPObject? = null
)
