/*
 * Holds the coupon and promotion data for one widget, read from JSON by Gson; every field is
 * nullable and starts as null.
 */
package `in`.dmart.dataprovider.model.dppv2.widgetdata

import com.google.gson.annotations.SerializedName
import `in`.dmart.dataprovider.model.promotions.PromotionsObj

/**
 * The two eligibility and pending flags are strings, not booleans.
 */
data class CallaRiaWidgetData(


    @SerializedName("couponAvailableData")
    var couponAvailableData: CouponData? = null,

    @SerializedName("couponAppliedData")
    var couponAppliedData: CouponData? = null,

    var promoCodes: List<PromotionsObj>? = null,

    var isCustomerEligibleForCouponPromo: String? = null,

    var isPendingCart: String? = null


)
