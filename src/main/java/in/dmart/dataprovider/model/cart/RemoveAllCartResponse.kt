/*
 * Carries a remove-all reply's status string, left null when the key is absent.
 */
package `in`.dmart.dataprovider.model.cart

import com.google.gson.annotations.SerializedName as JsonKey

data class RemoveAllCartResponse(

    @field:JsonKey("status")
    var status: String? = null
)
