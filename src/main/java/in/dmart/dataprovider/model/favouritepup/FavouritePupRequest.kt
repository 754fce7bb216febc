/*
 * Gson maps the action and pupId fields to the JSON keys action and pupid.
 */
package `in`.dmart.dataprovider.model.favouritepup

import com.google.gson.annotations.SerializedName

data class FavouritePupRequest(
    @SerializedName("action") var action: String? = null,
    @SerializedName("pupid") var pupId: String? = null
)
