/*
 * Holds the display texts and settings for cart dialogs, top-up alerts, out-of-stock prompts and
 * order limits, filled from JSON by Gson. Each property's JSON key is set by SerializedName,
 * imported here as JsonName, and matches the property name exactly. Every property is a nullable
 * var that defaults to null, so a key missing from the payload stays null and callers must supply
 * their own fallback.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Because every constructor parameter has a default, Kotlin also generates a no-argument
 * constructor, so a deserializer can create the object and keep any absent field at null. Flags
 * such as isOOSAlertEnabled, amounts such as maxOrderValue and minimumOrderForPromo, and the
 * colour values are all typed String. Callers must convert them themselves and handle null or text
 * that does not parse.
 */
data class DVCPage(
    @JsonName("addOnOrderCartDialogMessage")
    var addOnOrderCartDialogMessage: String? = null,
    @JsonName("addOnOrderCartDialogNoButton")
    var addOnOrderCartDialogNoButton: String? = null,
    @JsonName("addOnOrderCartDialogYesButton")
    var addOnOrderCartDialogYesButton: String? = null,
    @JsonName("viewCartRemoveAllDialogMessageText")
    var viewCartRemoveAllDialogMessageText: String? = null,
    @JsonName("viewCartRemoveAllDialogHeaderText")
    var viewCartRemoveAllDialogHeaderText: String? = null,
    @JsonName("topUpAlertSubText")
    var topUpAlertSubText: String? = null,
    @JsonName("topUpProceedBtn")
    var topUpProceedBtn: String? = null,
    @JsonName("topUpCancelBtn")
    var topUpCancelBtn: String? = null,
    @JsonName("topUpAlertTitle")
    var topUpAlertTitle: String? = null,
    @JsonName("somethingWentWrong")
    var somethingWentWrong: String? = null,
    @JsonName("minimumOrder")
    var minimumOrder: String? = null,
    @JsonName("showLess")
    var showLess: String? = null,
    @JsonName("clickForMoreDetails")
    var clickForMoreDetails: String? = null,
    @JsonName("outOfStock")
    var outOfStock: String? = null,
    @JsonName("emptyCart")
    var emptyCart: String? = null,
    @JsonName("oosCartDialogMessage")
    var oosCartDialogMessage: String? = null,
    @JsonName("oosCartDialogProceedBtnText")
    var oosCartDialogProceedBtnText: String? = null,
    @JsonName("oosCartDialogReviewCartBtnText")
    var oosCartDialogReviewCartBtnText: String? = null,
    @JsonName("checkoutBtn")
    var checkoutBtn: String? = null,
    @JsonName("isOOSAlertEnabled")
    var isOOSAlertEnabled: String? = null,
    @JsonName("exceptionHeaderTextColor")
    var exceptionHeaderTextColor: String? = null,
    @JsonName("exceptionHeaderShowLessTextColor")
    var exceptionHeaderShowLessTextColor: String? = null,
    @JsonName("exceptionHeaderBgColor")
    var exceptionHeaderBgColor: String? = null,
    @JsonName("isExceptionSectionExpanded")
    var isExceptionSectionExpanded: String? = null,
    @JsonName("maxOrderValue")
    var maxOrderValue: String? = null,
    @JsonName("maxOrderProceedButtonText")
    var maxOrderProceedButtonText: String? = null,
    @JsonName("minimumOrderForPromo")
    var minimumOrderForPromo: String? = null,
    @JsonName("promoOrderAlertMessage")
    var promoOrderAlertMessage: String? = null
)
