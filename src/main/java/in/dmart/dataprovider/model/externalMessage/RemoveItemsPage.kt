package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as b_2

/**
 * All fields are mutable vars in a data class, so changing one alters equals and hashCode. Every
 * field defaults to null.
 */
data class RemoveItemsPage(
    @b_2("summaryItemsRemoved") var summaryItemsRemoved: String? = null,
    @b_2("summaryNoBtnText") var summaryNoBtnText: String? = null,
    @b_2("summaryYesBtnText") var summaryYesBtnText: String? = null,
    @b_2("minAlertBtnText") var minAlertBtnText: String? = null,
    @b_2("minAlertMessage") var minAlertMessage: String? = null,
    @b_2("removeItemsMessage") var removeItemsMessage: String? = null,
    @b_2("summaryTitle") var summaryTitle: String? = null,
    @b_2("successAlertMessage") var successAlertMessage: String? = null,
    @b_2("minAlertTitle") var minAlertTitle: String? = null,
    @b_2("summaryItemsSelected") var summaryItemsSelected: String? = null
)
