package `in`.dmart.dataprovider.model.offerData

import com.google.gson.annotations.SerializedName as b_2

/**
 * All four fields are mutable and default to null, so callers must handle absent values.
 */
data class ApplyCouponError(
    @b_2("boxStrokeColor")
    var boxStrokeColor: String? = null,

    @b_2("msgLayoutBgColor")
    var msgLayoutBgColor: String? = null,

    @b_2("errorMsgTextColor")
    var errorMsgTextColor: String? = null,

    @b_2("errorMsgText")
    var errorMsgText: String? = null
)
