package `in`.dmart.dataprovider.model.remoteconfig

import com.google.gson.annotations.SerializedName as b_2

/**
 * All fields default to null, so a missing key yields null rather than zero, false or an empty
 * string.
 */
data class InAppUpdate(
    @b_2("updateDialogCountForFlexible") var updateDialogCountForFlexible: Int? = null,
    @b_2("showImmediateAfterFlexibleCount") var showImmediateAfterFlexibleCount: Int? = null,
    @b_2("showLocalAlertIfUpdateNotAvailable") var showLocalAlertIfUpdateNotAvailable: Boolean? = null,
    @b_2("installDialogTitle") var installDialogTitle: String? = null,
    @b_2("appUpdateUpdateBtn") var appUpdateUpdateBtn: String? = null,
    @b_2("immediateCondition") var immediateCondition: String? = null,
    @b_2("installDialogMessage") var installDialogMessage: String? = null,
    @b_2("installDialogButtonNo") var installDialogButtonNo: String? = null,
    @b_2("osCondition") var osCondition: String? = null,
    @b_2("installDialogButtonYes") var installDialogButtonYes: String? = null,
    @b_2("appUpdateMessage") var appUpdateMessage: String? = null,
    @b_2("isEnabled") var isEnabled: Boolean? = null,
    @b_2("appUpdateNoThanksBtn") var appUpdateNoThanksBtn: String? = null,
    @b_2("appUpdateTitle") var appUpdateTitle: String? = null,
    @b_2("flexibleCondition") var flexibleCondition: String? = null,
    @b_2("playStoreURL") var playStoreURL: String? = null
)
