/*
 * Holds app-link settings and update-alert text parsed by Gson, with each JSON key matching its
 * property name exactly.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor Gson can use, and keys
 * missing from the JSON stay null. Flags like isPDPShareEnabled and pdpTTL arrive as strings, so
 * readers must parse the text.
 */
data class AppLinksData(
    @SerializedName(value="updateAlertConf")
    var updateAlertConf:String? = null,
    @SerializedName(value="playStoreAlertTitle")
    var playStoreAlertTitle:String? = null,
    @SerializedName(value="playStoreOkBtnText")
    var playStoreOkBtnText:String? = null,
    @SerializedName(value="playStoreCancelBtnText")
    var playStoreCancelBtnText:String? = null,
    @SerializedName(value="isPDPShareEnabled")
    var isPDPShareEnabled:String? = null,
    @SerializedName(value="pdpTTL")
    var pdpTTL:String? = null,
    @SerializedName(value="isBrameTixEnabled")
    var isBrameTixEnabled:String? = null,
    @SerializedName(value="isReferralEnabled")
    var isReferralEnabled:String? = null,
    @SerializedName(value="linkCreationErrorMessage")
    var linkCreationErrorMessage:String? = null,
    @SerializedName(value="applicationNotInstalledMessage")
    var applicationNotInstalledMessage:String? = null

       )
