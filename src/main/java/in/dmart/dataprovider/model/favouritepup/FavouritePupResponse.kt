/*
 * Gson reads the id from the JSON key favouritePUPId into pupId, beside action.
 */
package `in`.dmart.dataprovider.model.favouritepup

import com.google.gson.annotations.SerializedName

data class FavouritePupResponse(
    @SerializedName("action") var action: String? = null,
    @SerializedName("favouritePUPId") var pupId: String? = null
)
