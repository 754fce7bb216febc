/*
 * Holds a delivery address as eight nullable strings that Gson maps by the serialized names shown;
 * every field defaults to null, so a key missing from the JSON stays null.
 */
package `in`.dmart.dataprovider.model.orders

import com.google.gson.annotations.SerializedName

data class ShippingAddress(
    @SerializedName("area")
    var area: String? = null,
    @SerializedName("country")
    var country: String? = null,
    @SerializedName("address")
    var address: String? = null,
    @SerializedName("city")
    var city: String? = null,
    @SerializedName("pinCode")
    var pinCode: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("state")
    var state: String? = null,
    @SerializedName("landmark")
    var landmark: String? = null
)
