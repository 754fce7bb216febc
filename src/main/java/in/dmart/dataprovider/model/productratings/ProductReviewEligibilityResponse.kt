package `in`.dmart.dataprovider.model.productratings

import com.google.gson.annotations.SerializedName

/**
 * Product review eligibility response.
 */
data class ProductReviewEligibilityResponse(

    @SerializedName("isEligible")
    var isEligible: String? = null,

    @SerializedName("sKUs")
    var sKUs: List<EligibleSKUs>? = null,

    ) {
    /** The SKUs under the name the ratings code reads them. */
    val SKUs: List<EligibleSKUs>?
        @JvmName("getSkuList") get() = sKUs
}
