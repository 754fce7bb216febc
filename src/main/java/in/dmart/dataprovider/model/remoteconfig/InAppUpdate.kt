/*
 * Maps an in-app update settings block from JSON through Gson, covering counts, on/off flags,
 * condition strings, dialog and button texts, and a store URL. Each property is a nullable var
 * that defaults to null. Because every parameter has a default, Kotlin also generates a
 * no-argument constructor.
 */
package `in`.dmart.dataprovider.model.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * SerializedName fixes each JSON key, so renaming a Kotlin property leaves the mapping unchanged.
 * No value is checked or defaulted here, so readers must handle null for every field. The
 * condition strings stay plain text and are not parsed.
 */
data class InAppUpdate(
    @SerializedName("updateDialogCountForFlexible") var updateDialogCountForFlexible: Int? = null,
    @SerializedName("showImmediateAfterFlexibleCount") var showImmediateAfterFlexibleCount: Int? = null,
    @SerializedName("showLocalAlertIfUpdateNotAvailable") var showLocalAlertIfUpdateNotAvailable: Boolean? = null,
    @SerializedName("installDialogTitle") var installDialogTitle: String? = null,
    @SerializedName("appUpdateUpdateBtn") var appUpdateUpdateBtn: String? = null,
    @SerializedName("immediateCondition") var immediateCondition: String? = null,
    @SerializedName("installDialogMessage") var installDialogMessage: String? = null,
    @SerializedName("installDialogButtonNo") var installDialogButtonNo: String? = null,
    @SerializedName("osCondition") var osCondition: String? = null,
    @SerializedName("installDialogButtonYes") var installDialogButtonYes: String? = null,
    @SerializedName("appUpdateMessage") var appUpdateMessage: String? = null,
    @SerializedName("isEnabled") var isEnabled: Boolean? = null,
    @SerializedName("appUpdateNoThanksBtn") var appUpdateNoThanksBtn: String? = null,
    @SerializedName("appUpdateTitle") var appUpdateTitle: String? = null,
    @SerializedName("flexibleCondition") var flexibleCondition: String? = null,
    @SerializedName("playStoreURL") var playStoreURL: String? = null
)
