/*
 * UI state for a coupon item, with no Gson names; an isPromoApplied of null is distinct from
 * false.
 */
package `in`.dmart.dataprovider.model.promocoupons

data class PromoCouponsModel(
    var isExpanded :Boolean =false,
    var isPromoApplied :Boolean ?=null
)
