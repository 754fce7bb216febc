/*
 * Gson model for the display settings of a payment confirmation band.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

/**
 * All five fields are nullable and default to null, so a band with no color or icon arrives as
 * null values.
 */
data class ConfirmPaymentBand(

    @SerializedName("bgColor")
    var bgColor: String? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("subtitle")
    var subtitle: String? = null,

    @SerializedName("btnText")
    var btnText: String? = null,

    @SerializedName("topArrowIconUrl")
    var topArrowIconUrl: String? = null
)
