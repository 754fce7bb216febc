/*
 * Request body whose exceptionItems strings Gson writes under the same JSON key.
 */
package `in`.dmart.dataprovider.model.cart

import com.google.gson.annotations.SerializedName as JsonKey

data class RemoveOOSItemBody(

    @field:JsonKey("exceptionItems")
    var exceptionItems: List<String>? = null

)
