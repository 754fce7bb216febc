/*
 * Describes one menu entry of the referral myAccountPage list, mapped from JSON by Gson; each
 * field stays null when its key is absent.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

data class ReferralMyAccountPageItem(

    @SerializedName("menuTitle")
    var menuTitle: String? = null,

    @SerializedName("actionURL")
    var actionURL: String? = null,

    @SerializedName("iconPath")
    var iconPath: String? = null,

    @SerializedName("title")
    var title: String? = null
)
