/*
 * Maps a shared-list JSON payload through Gson, where @SerializedName keys such as uId, uName, ttl
 * and items differ from the Kotlin property names.
 */
package `in`.dmart.dataprovider.model.brametix

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so keys absent from the JSON stay null.
 */
data class BrameTixData(
    @SerializedName("uId")
    var userId: String? = null,
    @SerializedName("store")
    var storeId: String? = null,
    @SerializedName("uName")
    var username: String? = null,
    @SerializedName("ttl")
    var timeToLive: String? = null,
    @SerializedName("sharedOn")
    var sharedOn: String? = null,
    @SerializedName("notes")
    var notes: String? = null,
    @SerializedName("firebaseDynamicLink")
    var firebaseDynamicLink: String? = null,
    @SerializedName("items")
    var addedProducts: List<ShareProductData>? = null,
    @SerializedName("pincode")
    var pincode : String? = null,

)
