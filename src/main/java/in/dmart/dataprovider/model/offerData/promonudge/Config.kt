/*
 * Holds a promo nudge configuration read from JSON by Gson, pairing an applied and an eligible
 * OfferData with on/off flags and keys. Flags such as isEnabled and isLottieEnabled, and
 * triggerDiff, arrive as strings and are kept unconverted.
 */
package `in`.dmart.dataprovider.model.offerData.promonudge

import com.google.gson.annotations.SerializedName as JsonName

/**
 * enabledPages is a nullable list, so a missing key leaves null rather than an empty list.
 */
data class Config(
    @JsonName("appliedOffer")
    var appliedOffer: OfferData? = null,

    @JsonName("dynamicKeyForOrder")
    var dynamicKeyForOrder: String? = null,

    @JsonName("dynamicKeyForShipping")
    var dynamicKeyForShipping: String? = null,

    @JsonName("eligibleOffer")
    var eligibleOffer: OfferData? = null,

    @JsonName("isEnabled")
    var isEnabled: String? = null,

    @JsonName("triggerDiff")
    var triggerDiff: String? = null,

    @JsonName("enabledPages")
    var enabledPages: List<String>? = null,

    @JsonName("isLottieEnabled")
    var isLottieEnabled: String? = null,
)
