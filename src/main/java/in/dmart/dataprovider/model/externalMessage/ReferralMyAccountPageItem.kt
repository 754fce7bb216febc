package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as b_2

/**
 * All four fields default to null, so any of them may be missing.
 */
data class ReferralMyAccountPageItem(

    @b_2("menuTitle")
    var menuTitle: String? = null,

    @b_2("actionURL")
    var actionURL: String? = null,

    @b_2("iconPath")
    var iconPath: String? = null,

    @b_2("title")
    var title: String? = null
)
