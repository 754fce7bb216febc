/*
 * One Gson-mapped inventory status entry, with its type, icon, text and text color.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

/**
 * Each field defaults to null when its key is absent.
 */
data class CosmeticInvStatusObject(
    @SerializedName("invType")
    var invType: String? = null,
    @SerializedName("invIcon")
    var invIcon: String? = null,
    @SerializedName("invText")
    var invText: String? = null,
    @SerializedName("invTxtColor")
    var invTxtColor: String? = null,
)
