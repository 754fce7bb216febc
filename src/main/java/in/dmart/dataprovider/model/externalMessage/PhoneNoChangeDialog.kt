/*
 * Carries a dialog's title, subtitle, button labels and enable flag, read by Gson from JSON keys
 * of the same names; each field stays null when its key is missing.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonName

data class PhoneNoChangeDialog(
    @JsonName("enable")
    var enable: String? = null,
    @JsonName("titleText")
    var titleText: String? = null,
    @JsonName("subTitle")
    var subTitle: String? = null,
    @JsonName("positiveBtnText")
    var positiveBtnText: String? = null,
    @JsonName("negativeBtnText")
    var negativeBtnText: String? = null
)
