package `in`.dmart.dataprovider.model.dpdp

import com.google.gson.annotations.SerializedName

/**
 * Only productData carries no SerializedName key; rateFirst and ratingsObj are read-only.
 */
data class ProductRatingsWidgetData(
    //productRatings widget
    var productData: ProductData? = null,
    @SerializedName("alreadyRated")
    var alreadyRated: AlreadyRated? = null,
    @SerializedName("rateFirst")
    val rateFirst: RateFirst? = null,
    @SerializedName("ratingsObj")
    val ratingsObj: RatingsObj? = null

    )
