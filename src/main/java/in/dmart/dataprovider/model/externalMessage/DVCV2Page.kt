/*
 * Holds optional string values that Gson reads from or writes to JSON, one property per key. Each
 * key is fixed by a SerializedName annotation on the backing field, which is where Gson looks, so
 * renaming a Kotlin property does not change its JSON key. The class only stores the values;
 * whatever reads them decides how to use or parse them.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Every property is a nullable String defaulting to null, so Kotlin also emits a no-argument
 * constructor, and a key absent from the JSON leaves its property null. Values that look like
 * flags, colours or amounts, such as isOOSAlertEnabled, limitedStockTitleColor or minimumOrder,
 * stay raw text, so callers must parse them and handle null or malformed input. As a data class,
 * its equals and copy cover all twenty-three properties.
 */
data class DVCV2Page(
    @field:JsonName("isOOSAlertEnabled")
    var isOOSAlertEnabled: String? = null,

    @field:JsonName("topUpCancelBtn")
    var topUpCancelBtn: String? = null,

    @field:JsonName("addOnOrderCartDialogMessageV2")
    var addOnOrderCartDialogMessageV2: String? = null,

    @field:JsonName("addOnOrderCartDialogNoButton")
    var addOnOrderCartDialogNoButton: String? = null,

    @field:JsonName("viewCartRemoveAllDialogHeaderText")
    var viewCartRemoveAllDialogHeaderText: String? = null,

    @field:JsonName("checkoutBtn")
    var checkoutBtn: String? = null,

    @field:JsonName("topUpAlertTitle")
    var topUpAlertTitle: String? = null,

    @field:JsonName("oosCartDialogMessage")
    var oosCartDialogMessage: String? = null,

    @field:JsonName("topUpAlertSubText")
    var topUpAlertSubText: String? = null,

    @field:JsonName("promoOrderAlertMessage")
    var promoOrderAlertMessage: String? = null,

    @field:JsonName("promoOrderCancelBtn")
    var promoOrderCancelBtn: String? = null,

    @field:JsonName("promoOrderProceedBtn")
    var promoOrderProceedBtn: String? = null,

    @field:JsonName("startShoppingBtn")
    var startShoppingBtn: String? = null,

    @field:JsonName("minimumOrder")
    var minimumOrder: String? = null,

    @field:JsonName("viewCartRemoveAllDialogMessageText")
    var viewCartRemoveAllDialogMessageText: String? = null,

    @field:JsonName("oosCartDialogReviewCartBtnText")
    var oosCartDialogReviewCartBtnText: String? = null,

    @field:JsonName("addOnOrderCartDialogYesButton")
    var addOnOrderCartDialogYesButton: String? = null,

    @field:JsonName("topUpProceedBtn")
    var topUpProceedBtn: String? = null,

    @field:JsonName("oosCartDialogProceedBtnText")
    var oosCartDialogProceedBtnText: String? = null,

    @field:JsonName("limitedStockTitle")
    var limitedStockTitle: String? = null,

    @field:JsonName("limitedStockTitleColor")
    var limitedStockTitleColor: String? = null,

    @field:JsonName("limitedStockMessage")
    var limitedStockMessage: String? = null,

    @field:JsonName("limitedStockMessageColor")
    var limitedStockMessageColor: String? = null
)
