/*
 * Gson-mapped display fields for one item in the pickup-point page list; every field is a nullable
 * string defaulting to null, so keys missing from the JSON stay null.
 */
package `in`.dmart.dataprovider.model.pickupstore

import com.google.gson.annotations.SerializedName

data class PUPDataModel(
    @SerializedName("title") var title: String? = null,
    @SerializedName("actionURL") var actionURL: String? = null,
    @SerializedName("imagePath") var imagePath: String? = null,
    @SerializedName("mainText") var mainText: String? = null,
    @SerializedName("subText") var subText: String? = null,
    @SerializedName("iconURL") var iconURL: String? = null,
    @SerializedName("type") var type: String? = null
)
