/*
 * Holds referral settings that Gson reads from JSON. Each property is bound to the key named in
 * its SerializedName annotation, and the nested socialMetaTagParameters object and the
 * myAccountPage item list are parsed the same way.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a key missing from the JSON stays null.
 * isEnabledV2 and dynamicLinkTTL arrive as text, so any flag or number use must parse them first.
 */
data class ReferralData(
    @SerializedName("isEnabledV2")
    var isEnabledV2: String? = null,

    @SerializedName("dynamicLinkTTL")
    var dynamicLinkTTL: String? = null,

    @SerializedName("customAlertSuccessBtnText")
    var customAlertSuccessBtnText: String? = null,

    @SerializedName("customAlertFailureBtnText")
    var customAlertFailureBtnText: String? = null,

    @SerializedName("validatePopupImagePath")
    var validatePopupImagePath: String? = null,

    @SerializedName("validatePopupGradientBg")
    var validatePopupGradientBg: String? = null,

    @SerializedName("validatePopupLoginBtnText")
    var validatePopupLoginBtnText: String? = null,

    @SerializedName("defaultErrorTitle")
    var defaultErrorTitle: String? = null,

    @SerializedName("socialMetaTagParameters")
    var socialMetaTagParameters: SocialMetaTagParameters? = null,

    @SerializedName("myAccountPage")
    var myAccountPage: List<ReferralMyAccountPageItem>? = null
)
