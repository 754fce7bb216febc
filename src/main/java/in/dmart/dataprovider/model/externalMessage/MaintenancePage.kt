/*
 * Carries maintenance page title, subtitle and button text, each a nullable string that Gson maps
 * from a same-named key.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

data class MaintenancePage(
    @SerializedName("pageTitle")
    var pageTitle: String? = null,
    @SerializedName("pageSubTitle")
    var pageSubTitle: String? = null,
    @SerializedName("pageBtnText")
    var pageBtnText: String? = null
)
