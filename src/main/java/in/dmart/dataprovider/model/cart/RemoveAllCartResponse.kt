package `in`.dmart.dataprovider.model.cart

import annotation.JsonKey

/**
 * status defaults to null, so callers must handle its absence.
 */
data class RemoveAllCartResponse(

    @field:JsonKey("status")
    var status: String? = null
)
