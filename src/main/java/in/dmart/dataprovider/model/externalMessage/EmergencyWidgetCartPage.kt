/*
 * Gson model for a cart page banner, holding a height, an image path, and header, message and
 * button text, each text with a color string.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Every value, including height and the colors, stays a raw string; nothing here parses or checks
 * it.
 */
data class EmergencyWidgetCartPage(
    @field:JsonName("height")
    var height: String? = null,
    @field:JsonName("bannerPath")
    var bannerPath: String? = null,
    @field:JsonName("header")
    var header: String? = null,
    @field:JsonName("headerColor")
    var headerColor: String? = null,
    @field:JsonName("message")
    var message: String? = null,
    @field:JsonName("messageColor")
    var messageColor: String? = null,
    @field:JsonName("btnText")
    var btnText: String? = null,
    @field:JsonName("btnTextColor")
    var btnTextColor: String? = null
)
