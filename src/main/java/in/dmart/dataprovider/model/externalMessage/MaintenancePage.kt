package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as b_2

/**
 * Each field defaults to null, so a no-argument instance is valid.
 */
data class MaintenancePage(
    @b_2("pageTitle")
    var pageTitle: String? = null,
    @b_2("pageSubTitle")
    var pageSubTitle: String? = null,
    @b_2("pageBtnText")
    var pageBtnText: String? = null
)
