/*
 * Carries the labels, text colors and lookup lists that describe a refund status page, as read
 * from JSON. Gson matches each property to the JSON key named in its SerializedName annotation
 * rather than to the Kotlin property name. Nested values arrive as RrnDialog objects or as
 * ArrayLists of RrnStatusColorCode, StatusColorCode and RRNRefundType entries.
 */
package `in`.dmart.dataprovider.model.offerData.refund

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a null default, Kotlin also generates a no-argument constructor, so
 * any key absent from the JSON stays null. The discount properties read the keys dicountAdjusted
 * and dicountAdjustedTextColor, so those spellings must match the incoming data.
 */
data class RefundStatusPage(
    @SerializedName("needHelpText") var needHelpText: String? = null,
    @SerializedName("netRefundInfoBgColor") var netRefundInfoBgColor: String? = null,
    @SerializedName("netRefundInfoText") var netRefundInfoText: String? = null,
    @SerializedName("netRefundInfoTextColor") var netRefundInfoTextColor: String? = null,
    @SerializedName("rrnDialog") var rrnDialog: RrnDialog? = null,
    @SerializedName("rrnStatusColorCode") var rrnStatusColorCode: ArrayList<RrnStatusColorCode>? = null,
    @SerializedName("rrnSummaryText") var rrnSummaryText: String? = null,
    @SerializedName("statusColorCode") var statusColorCode: ArrayList<StatusColorCode>? = null,
    @SerializedName("refundDetailsHeader") var refundDetailsHeader: String? = null,
    @SerializedName("refundDetailsTitleHeaderColor") var refundDetailsTitleHeaderColor: String? = null,
    @SerializedName("refundAmountTitle") var refundAmountTitle: String? = null,
    @SerializedName("refundAmountTitleTextColor") var refundAmountTitleTextColor: String? = null,
    @SerializedName("dicountAdjusted") var discountAdjusted: String? = null,
    @SerializedName("dicountAdjustedTextColor") var discountAdjustedTextColor: String? = null,
    @SerializedName("netRefundAmountTitle") var netRefundAmountTitle: String? = null,
    @SerializedName("netRefundAmountTitleTextColor") var netRefundAmountTitleTextColor: String? = null,
    @SerializedName("refundStatusTitle") var refundStatusTitle: String? = null,
    @SerializedName("refundStatusTitleColor") var refundStatusTitleColor: String? = null,
    @SerializedName("refundedItemSingleTitle") var refundedItemSingleTitle: String? = null,
    @SerializedName("refundedItemMultipleTitle") var refundedItemMultipleTitle: String? = null,
    @SerializedName("refundedItemTitleTextColor") var refundedItemTitleTextColor: String? = null,
    @SerializedName("rrnRefundType") var rrnRefundType: ArrayList<RRNRefundType>? = null
)
