package `in`.dmart.dataprovider.model.productratings

import I3.b_2

/**
 * Product review eligibility response.
 */
data class ProductReviewEligibilityResponse(

    @b_2("isEligible")
    var isEligible: String? = null,

    @b_2("sKUs")
    var sKUs: List<EligibleSKUs>? = null,

    )
