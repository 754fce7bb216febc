/*
 * Holds one address-type option read from JSON by Gson: its title, its colors and icons for the
 * selected and unselected states, an input hint and an input-required value.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin generates a no-argument constructor and absent JSON keys
 * leave the fields null. isSelected has no SerializedName and starts as false.
 */
data class AddressTypeLookup(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("bgColorSelected")
    var bgColorSelected: String? = null,
    @SerializedName("bgColorUnselected")
    var bgColorUnselected: String? = null,
    @SerializedName("iconPathSelected")
    var iconPathSelected: String? = null,
    @SerializedName("iconPathUnselected")
    var iconPathUnselected: String? = null,
    @SerializedName("inputHint")
    var inputHint: String? = null,
    @SerializedName("inputRequired")
    var inputRequired: String? = null,
    @SerializedName("strokeColorSelected")
    var strokeColorSelected: String? = null,
    @SerializedName("strokeColorUnselected")
    var strokeColorUnselected: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("titleColorSelected")
    var titleColorSelected: String? = null,
    @SerializedName("titleColorUnselected")
    var titleColorUnselected: String? = null,
    @SerializedName("addressIconPath")
    var addressIconPath: String? = null,
    var isSelected: Boolean = false,
)
