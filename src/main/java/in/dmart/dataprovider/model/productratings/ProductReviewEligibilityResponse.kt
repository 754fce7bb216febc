package `in`.dmart.dataprovider.model.productratings

import com.google.gson.annotations.SerializedName as b_2

/**
 * Product review eligibility response.
 */
data class ProductReviewEligibilityResponse(

    @b_2("isEligible")
    var isEligible: String? = null,

    @b_2("sKUs")
    var sKUs: List<EligibleSKUs>? = null,

    ) {
    /** The SKUs under the name the ratings code reads them. */
    val SKUs: List<EligibleSKUs>?
        @JvmName("getSkuList") get() = sKUs
}
