/*
 * Holds the header text, colours, dismiss button label and icon path for a product-ratings alert
 * dialog, filled from JSON by Gson using each field's SerializedName key.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonField

/**
 * All properties default to null, so a key missing from the payload leaves its property null and
 * callers must null-check each one.
 */
data class ProductRatingsAlertDialog(
    @field:JsonField("headerTextColor")
    var headerTextColor: String? = null,

    @field:JsonField("headerText")
    var headerText: String? = null,

    @field:JsonField("headerSubTextColor")
    var headerSubTextColor: String? = null,

    @field:JsonField("headerSubText")
    var headerSubText: String? = null,

    @field:JsonField("dismissBtnText")
    var dismissBtnText: String? = null,

    @field:JsonField("iconPath")
    var iconPath: String? = null
)
