package `in`.dmart.dataprovider.model.dpdp

import serialization.JsonName

/**
 * Top-level wrapper; the payload sits under the "dynamicPDP" JSON key.
 */
data class DynamicPDPResponse (

        @field:JsonName("dynamicPDP")
        var dynamicPDP: DynamicPDPObject? = null
)
