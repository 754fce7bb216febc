package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable and defaults to null, so a value that is never set stays null.
 * isEnabledV2 and dynamicLinkTTL are held as text, so callers must parse them and handle null or
 * malformed input.
 */
data class ReferralData(
    @b_2("isEnabledV2")
    var isEnabledV2: String? = null,

    @b_2("dynamicLinkTTL")
    var dynamicLinkTTL: String? = null,

    @b_2("customAlertSuccessBtnText")
    var customAlertSuccessBtnText: String? = null,

    @b_2("customAlertFailureBtnText")
    var customAlertFailureBtnText: String? = null,

    @b_2("validatePopupImagePath")
    var validatePopupImagePath: String? = null,

    @b_2("validatePopupGradientBg")
    var validatePopupGradientBg: String? = null,

    @b_2("validatePopupLoginBtnText")
    var validatePopupLoginBtnText: String? = null,

    @b_2("defaultErrorTitle")
    var defaultErrorTitle: String? = null,

    @b_2("socialMetaTagParameters")
    var socialMetaTagParameters: SocialMetaTagParameters? = null,

    @b_2("myAccountPage")
    var myAccountPage: List<ReferralMyAccountPageItem>? = null
)
