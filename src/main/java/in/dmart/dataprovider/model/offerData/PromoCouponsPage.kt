package `in`.dmart.dataprovider.model.offerData

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every property is nullable and defaults to null, so any key absent from the source leaves its
 * property null, and callers must handle that for each one. Because every parameter has a default,
 * the class also gets a no-argument constructor. Colours and both character limits are held as raw
 * strings, so users must parse them and handle text that is not a valid colour or number.
 */
data class PromoCouponsPage(
    @field:b_2("pageTitle")
    var pageTitle: String? = null,
    @field:b_2("textBoxStrokeColor")
    var textBoxStrokeColor: String? = null,
    @field:b_2("textBoxFocusStrokeColor")
    var textBoxFocusStrokeColor: String? = null,
    @field:b_2("applyTextFieldBtnText")
    var applyTextFieldBtnText: String? = null,
    @field:b_2("textBoxHintText")
    var textBoxHintText: String? = null,
    @field:b_2("textBoxHintTextColor")
    var textBoxHintTextColor: String? = null,
    @field:b_2("textBoxTextColor")
    var textBoxTextColor: String? = null,
    @field:b_2("applyBtnText")
    var applyBtnText: String? = null,
    @field:b_2("applyBtnTextColor")
    var applyBtnTextColor: String? = null,
    @field:b_2("applyBtnDisabledText")
    var applyBtnDisabledText: String? = null,
    @field:b_2("applyBtnDisabledTextColor")
    var applyBtnDisabledTextColor: String? = null,
    @field:b_2("appliedBtnText")
    var appliedBtnText: String? = null,
    @field:b_2("appliedBtnTextColor")
    var appliedBtnTextColor: String? = null,

    @field:b_2("appliedCouponHeaderText")
    var appliedCouponHeaderText: String? = null,
    @field:b_2("availableCouponHeaderText")
    var availableCouponHeaderText: String? = null,
    @field:b_2("headerTextColor")
    var headerTextColor: String? = null,

    @field:b_2("tagViewEnabledColors")
    var tagViewEnabledColors: String? = null,
    @field:b_2("tagViewEnabledTextColor")
    var tagViewEnabledTextColor: String? = null,

    @field:b_2("tagViewDisabledColors")
    var tagViewDisabledColors: String? = null,
    @field:b_2("tagViewDisabledTextColor")
    var tagViewDisabledTextColor: String? = null,

    @field:b_2("androidApplyBtnAllowedSpecialChar")
    var androidApplyBtnAllowedSpecialChar: String? = null,
    @field:b_2("couponAppliedToastMsg")
    var couponAppliedToastMsg: String? = null,

    @field:b_2("applyBtnEnableCharLimit")
    var applyBtnEnableCharLimit: String? = null,
    @field:b_2("applyBtnMaxCharLimit")
    var applyBtnMaxCharLimit: String? = null,
    @field:b_2("applyBtnValidationErrorMsgText")
    var applyBtnValidationErrorMsgText: String? = null,

    @field:b_2("showMoreText")
    var showMoreText: String? = null,
    @field:b_2("showLessText")
    var showLessText: String? = null,
    @field:b_2("applyCouponError")
    var applyCouponError: ApplyCouponError? =null
)
