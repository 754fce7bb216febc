package `in`.dmart.dataprovider.model.doc

import com.google.gson.annotations.SerializedName as b_2

/**
 * The fields are mutable vars, so equals and hashCode change after mutation. Avoid mutating an
 * instance while it is a key in a hash-based collection.
 */
data class LandeNexLookUpItem(

    @field:b_2("flagEligibleData")
    var flagEligibleData: FlagEligibleData? = null,

    @field:b_2("lookUpType")
    var lookUpType: String? = null
)
