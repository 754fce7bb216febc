package `in`.dmart.dataprovider.model.cart

import annotation.JsonKey

/**
 * exceptionItems defaults to null, which differs from an empty list.
 */
data class RemoveOOSItemBody(

    @field:JsonKey("exceptionItems")
    var exceptionItems: List<String>? = null

)
