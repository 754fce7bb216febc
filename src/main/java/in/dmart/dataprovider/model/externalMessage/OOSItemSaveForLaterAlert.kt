/*
 * Carries Gson-mapped text for an alert offering to delete an item or save it for later.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

/**
 * Missing keys leave fields null.
 */
data class OOSItemSaveForLaterAlert(
    @SerializedName("title") var title: String? = null,
    @SerializedName("subTitle") var subTitle: String? = null,
    @SerializedName("deleteBtnText") var deleteBtnText: String? = null,
    @SerializedName("saveForLaterBtnText") var saveForLaterBtnText: String? = null
)
