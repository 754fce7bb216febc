/*
 * Holds a JSON status string in a private field that Gson fills by reflection.
 */
package `in`.dmart.dataprovider.model.brametix

import com.google.gson.annotations.SerializedName as JsonKey

data class UserSharedCart(
        @JsonKey("status")
        private var status:String? = null
)
