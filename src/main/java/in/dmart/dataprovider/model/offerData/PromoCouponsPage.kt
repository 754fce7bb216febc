/*
 * Holds one JSON object, mapped by Gson, whose keys name labels, colors, character limits and
 * messages for a coupon entry page, plus one nested error object. Every property except
 * applyCouponError is a nullable String, and each defaults to null, so a key missing from the JSON
 * leaves its property null rather than failing. Because every constructor parameter has a default,
 * Kotlin emits a no-argument constructor that Gson can call before setting fields.
 */
package `in`.dmart.dataprovider.model.offerData

import com.google.gson.annotations.SerializedName

data class PromoCouponsPage(
    @field:SerializedName("pageTitle")
    var pageTitle: String? = null,
    @field:SerializedName("textBoxStrokeColor")
    var textBoxStrokeColor: String? = null,
    @field:SerializedName("textBoxFocusStrokeColor")
    var textBoxFocusStrokeColor: String? = null,
    @field:SerializedName("applyTextFieldBtnText")
    var applyTextFieldBtnText: String? = null,
    @field:SerializedName("textBoxHintText")
    var textBoxHintText: String? = null,
    @field:SerializedName("textBoxHintTextColor")
    var textBoxHintTextColor: String? = null,
    @field:SerializedName("textBoxTextColor")
    var textBoxTextColor: String? = null,
    @field:SerializedName("applyBtnText")
    var applyBtnText: String? = null,
    @field:SerializedName("applyBtnTextColor")
    var applyBtnTextColor: String? = null,
    @field:SerializedName("applyBtnDisabledText")
    var applyBtnDisabledText: String? = null,
    @field:SerializedName("applyBtnDisabledTextColor")
    var applyBtnDisabledTextColor: String? = null,
    @field:SerializedName("appliedBtnText")
    var appliedBtnText: String? = null,
    @field:SerializedName("appliedBtnTextColor")
    var appliedBtnTextColor: String? = null,

    @field:SerializedName("appliedCouponHeaderText")
    var appliedCouponHeaderText: String? = null,
    @field:SerializedName("availableCouponHeaderText")
    var availableCouponHeaderText: String? = null,
    @field:SerializedName("headerTextColor")
    var headerTextColor: String? = null,

    @field:SerializedName("tagViewEnabledColors")
    var tagViewEnabledColors: String? = null,
    @field:SerializedName("tagViewEnabledTextColor")
    var tagViewEnabledTextColor: String? = null,

    @field:SerializedName("tagViewDisabledColors")
    var tagViewDisabledColors: String? = null,
    @field:SerializedName("tagViewDisabledTextColor")
    var tagViewDisabledTextColor: String? = null,

    @field:SerializedName("androidApplyBtnAllowedSpecialChar")
    var androidApplyBtnAllowedSpecialChar: String? = null,
    @field:SerializedName("couponAppliedToastMsg")
    var couponAppliedToastMsg: String? = null,

    @field:SerializedName("applyBtnEnableCharLimit")
    var applyBtnEnableCharLimit: String? = null,
    @field:SerializedName("applyBtnMaxCharLimit")
    var applyBtnMaxCharLimit: String? = null,
    @field:SerializedName("applyBtnValidationErrorMsgText")
    var applyBtnValidationErrorMsgText: String? = null,

    @field:SerializedName("showMoreText")
    var showMoreText: String? = null,
    @field:SerializedName("showLessText")
    var showLessText: String? = null,
    @field:SerializedName("applyCouponError")
    var applyCouponError: ApplyCouponError? =null
)
