/*
 * Holds the Gson-mapped texts for removing items: summary title, items removed and selected, yes
 * and no buttons, a minimum alert's title, message and button, and the removal and success
 * messages.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

/**
 * All ten fields are nullable Strings defaulting to null, so each missing JSON key leaves null,
 * and data-class equality compares all ten.
 */
data class RemoveItemsPage(
    @SerializedName("summaryItemsRemoved") var summaryItemsRemoved: String? = null,
    @SerializedName("summaryNoBtnText") var summaryNoBtnText: String? = null,
    @SerializedName("summaryYesBtnText") var summaryYesBtnText: String? = null,
    @SerializedName("minAlertBtnText") var minAlertBtnText: String? = null,
    @SerializedName("minAlertMessage") var minAlertMessage: String? = null,
    @SerializedName("removeItemsMessage") var removeItemsMessage: String? = null,
    @SerializedName("summaryTitle") var summaryTitle: String? = null,
    @SerializedName("successAlertMessage") var successAlertMessage: String? = null,
    @SerializedName("minAlertTitle") var minAlertTitle: String? = null,
    @SerializedName("summaryItemsSelected") var summaryItemsSelected: String? = null
)
