/*
 * Holds the data for a pricing summary widget in slot selection as one mutable Gson model, read
 * from and written to JSON. Amounts, flags and colours are kept as nullable strings, not numbers
 * or booleans, so any arithmetic or true/false check has to parse them outside this class. Nested
 * offer, payment-page and promotions objects come from their own model types, and a few fields
 * carry state that the JSON does not name.
 */
package `in`.dmart.dataprovider.model.slotSelection.widgetData

import com.google.gson.annotations.SerializedName as JsonKey

import `in`.dmart.dataprovider.model.promotions.PromotionsResponseV2

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, and
 * Gson can build the object through it; a key missing from the JSON then leaves its default, so
 * showDeliveryCharges stays true and discountAmountWithoutDC stays 0.0. Properties without a
 * JsonKey annotation, such as comingFrom or offersV2, are still read and written under their
 * property names unless the Gson setup excludes them. Being a data class, equals, hashCode and
 * copy cover every property, including those six.
 */
data class PricingSummaryWidgetData (
    @JsonKey("priceSummary")
    var priceSummary: String? = null,
    @JsonKey("cartValue")
    var cartValue: String? = null,
    @JsonKey("deliveryCharges")
    var deliveryCharges: String? = null,
    @JsonKey("shippingCharges")
    var shippingCharges: String? = null,
    @JsonKey("shippingPercentage")
    var shippingPercentage: String? = null,
    @JsonKey("yourSavings")
    var yourSavings: String? = null,
    @JsonKey("dmartSavings")
    var dmartSavings: String? = null,
    @JsonKey("taxAmount")
    var taxAmount: String? = null,
    @JsonKey("tooltipText")
    var tooltipText: String? = null,
    @JsonKey("taxAmountText")
    var taxAmountText: String? = null,
    @JsonKey("priceSummaryTitleColor")
    var priceSummaryTitleColor: String? = null,
    @JsonKey("priceSummaryTextColor")
    var priceSummaryTextColor: String? = null,
    @JsonKey("savingsTextColor")
    var savingsTextColor: String? = null,
    @JsonKey("savingsTextBgColor")
    var savingsTextBgColor: String? = null,
    @JsonKey("deliveryChargesTextColor")
    var deliveryChargesTextColor: String? = null,
    @JsonKey("yourSavingsTextColor")
    var yourSavingsTextColor: String? = null,
    @JsonKey("dmartSavingText")
    var dmartSavingText: String? = null,
    @JsonKey("dmartSavingTextColor")
    var dmartSavingTextColor: String? = null,
    @JsonKey("savingsBgColor")
    var savingsBgColor: String? = null,
    @JsonKey("yourCartValueTextColor")
    var yourCartValueTextColor: String? = null,

    @JsonKey("priceSummaryText")
    var priceSummaryText: String? = null,
    @JsonKey("savingsText")
    var savingsText: String? = null,
    @JsonKey("deliveryChargesText")
    var deliveryChargesText: String? = null,
    @JsonKey("yourSavingsText")
    var yourSavingsText: String? = null,
    @JsonKey("cartValueText")
    var cartValueText: String? = null,
    @JsonKey("deliveryChargesTextIfZero")
    var deliveryChargesTextIfZero: String? = null,
    @JsonKey("hideWidgetForAndroid")
    var hideWidgetForAndroid: String? = null,
    @JsonKey("freeItemIncludedText")
    var freeItemIncludedText: String? = null,
    @JsonKey("isPricingSummaryWidgetCollapsible")
    var isPricingSummaryWidgetCollapsible: String? = null,
    @JsonKey("freeItemIncludedTxtColor")
    var freeItemIncludedTxtColor: String? = null,
    @JsonKey("freeItemIncludedBgColor")
    var freeItemIncludedBgColor: String? = null,
    @JsonKey("oldDeliveryCharges")
    var oldDeliveryCharges: String? = null,
    @JsonKey("isDCWaiverEligible")
    var isDCWaiverEligible: String? = null,
    @JsonKey("isOfferApplied")
    var isOfferApplied: String? = null,

    @JsonKey("specialOfferBgColor")
    var specialOfferBgColor: String? = null,
    @JsonKey("specialOfferAppliedText")
    var specialOfferAppliedText: String? = null,
    @JsonKey("specialOfferAppliedTxtColor")
    var specialOfferAppliedTxtColor: String? = null,
    var showDeliveryCharges: Boolean = true,
    var comingFrom: String? = null,
    var isAddOnEligible: Boolean? = null,
    @JsonKey("offerDiscount")
    var offerDiscount: OfferDiscount? = null,
    @JsonKey("paymentPage")
    var paymentPage: PaymentPage? = null,
    var discountAmountWithoutDC: Double = 0.0,
    var cartTotalMRP: String? = null,
    var offersV2: PromotionsResponseV2? = null,
    @JsonKey("inclOfOfferDiscountText")
    var inclOfOfferDiscountText: String? = null,
    @JsonKey("inclOfOfferDiscountTextColor")
    var inclOfOfferDiscountTextColor: String? = null,
)
