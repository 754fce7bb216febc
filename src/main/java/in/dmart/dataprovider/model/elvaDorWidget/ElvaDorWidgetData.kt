/*
 * Holds one widget's settings as read from JSON by Gson, which fills the backing fields through
 * the SerializedName annotation imported here as JsonField. Every value, including yes/no flags,
 * amounts and colours, is a nullable String, so readers must null-check and parse it themselves.
 * The lookUp list reuses the OfferBandLookup model from the offer band widget package.
 */
package `in`.dmart.dataprovider.model.elvaDorWidget

import com.google.gson.annotations.SerializedName as JsonField
import `in`.dmart.dataprovider.model.offerBandWidget.OfferBandLookup
import java.util.ArrayList

/**
 * Because every parameter defaults to null, Kotlin also emits a no-argument constructor, so Gson
 * leaves absent keys null. The last three fields lack annotations and match by field name under
 * Gson's default naming.
 */
data class ElvaDorWidgetData(

    @field:JsonField("isEligible")
    var isEligible: String? = null,

    @field:JsonField("apiUrl")
    var apiUrl: String? = null,

    @field:JsonField("oldDeliveryCharges")
    var oldDeliveryCharges: String? = null,

    @field:JsonField("deliveryCharges")
    var deliveryCharges: String? = null,

    @field:JsonField("showForGuestUser")
    var showForGuestUser: String? = null,

    @field:JsonField("lookUp")
    var lookUp: ArrayList<OfferBandLookup>? = null,

    @field:JsonField("promotionKeyToFetchData")
    var promotionKeyToFetchData: String? = null,

    @field:JsonField("dcWaiverNotApplicable")
    var dcWaiverNotApplicable: String? = null,

    @field:JsonField("dcWaiverApplicableWithZeroCharges")
    var dcWaiverApplicableWithZeroCharges: String? = null,

    @field:JsonField("dcWaiverApplicableWithNonZeroCharges")
    var dcWaiverApplicableWithNonZeroCharges: String? = null,

    @field:JsonField("zeroCartSavingsDCWaiverApplicableWithZeroCharges")
    var zeroCartSavingsDCWaiverApplicableWithZeroCharges: String? = null,

    @field:JsonField("zeroCartSavingsDCWaiverApplicableWithNonZeroCharges")
    var zeroCartSavingsDCWaiverApplicableWithNonZeroCharges: String? = null,

    @field:JsonField("bgColor")
    var bgColor: String? = null,

    @field:JsonField("textColor")
    var textColor: String? = null,

    @field:JsonField("strokeColor")
    var strokeColor: String? = null,

    var discountAmountWithoutDC: String? = null,

    var savingAmount: String? = null,

    var isDCWaiverEligible: String? = null

)
