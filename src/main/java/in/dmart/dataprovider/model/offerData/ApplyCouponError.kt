/*
 * Gson fills four nullable strings from the JSON keys named in each @SerializedName, and any key
 * missing from the JSON leaves its field null.
 */
package `in`.dmart.dataprovider.model.offerData

import com.google.gson.annotations.SerializedName

data class ApplyCouponError(
    @SerializedName("boxStrokeColor")
    var boxStrokeColor: String? = null,

    @SerializedName("msgLayoutBgColor")
    var msgLayoutBgColor: String? = null,

    @SerializedName("errorMsgTextColor")
    var errorMsgTextColor: String? = null,

    @SerializedName("errorMsgText")
    var errorMsgText: String? = null
)
