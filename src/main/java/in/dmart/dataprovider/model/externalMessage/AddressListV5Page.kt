/*
 * Gson fills this holder from a JSON object of string values, mapping each key through
 * @SerializedName; because the annotation fixes the key, renaming a Kotlin property leaves the
 * expected JSON unchanged.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

/**
 * All eleven properties are nullable with null defaults, so absent keys stay null; the generated
 * equals, hashCode and copy cover every one of them.
 */
data class AddressListV5Page (
    @SerializedName("pageTitle")
    var pageTitle: String? = null,

    @SerializedName("cellBgColor")
    var cellBgColor: String? = null,

    @SerializedName("warningBgColor")
    var warningBgColor: String? = null,

    @SerializedName("warningTextColor")
    var warningTextColor: String? = null,

    @SerializedName("warningIconPath")
    var warningIconPath: String? = null,

    @SerializedName("warningButtonTextColor")
    var warningButtonTextColor: String? = null,

    @SerializedName("warningButtonBgColor")
    var warningButtonBgColor: String? = null,

    @SerializedName("softNudgeWarning")
    var softNudgeWarning: String? = null,

    @SerializedName("hardNudgeWarning")
    var hardNudgeWarning: String? = null,

    @SerializedName("warningButtonText")
    var warningButtonText: String? = null,

    @SerializedName("defaultAddressTypeIconPath")
    var defaultAddressTypeIconPath: String? = null
)
