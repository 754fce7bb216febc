/*
 * Gson JSON model describing slot availability, a type and an untyped payload.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra

import com.google.gson.annotations.SerializedName as SerializedKey

/**
 * Availability is held as a string, not a boolean, and dataToBeReplace, typed Any, comes back from
 * Gson as maps, lists, strings or doubles.
 */
data class EarliestSlotModel(

    @field:SerializedKey("isSlotAvailable")
    var isSlotAvailable: String? = null,

    @field:SerializedKey("type")
    var type: String? = null,

    @field:SerializedKey("dataToBeReplace")
    var dataToBeReplace: Any? = null,

    )
