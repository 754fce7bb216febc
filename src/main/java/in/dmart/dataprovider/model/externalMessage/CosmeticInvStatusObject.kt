package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as b_2

/**
 * Each field may be null; colour and icon values are kept as plain strings.
 */
data class CosmeticInvStatusObject(
    @b_2("invType")
    var invType: String? = null,
    @b_2("invIcon")
    var invIcon: String? = null,
    @b_2("invText")
    var invText: String? = null,
    @b_2("invTxtColor")
    var invTxtColor: String? = null,
)
