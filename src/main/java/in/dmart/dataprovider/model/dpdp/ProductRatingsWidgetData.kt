package `in`.dmart.dataprovider.model.dpdp

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only productData carries no b_2 key; rateFirst and ratingsObj are read-only.
 */
data class ProductRatingsWidgetData(
    //productRatings widget
    var productData: ProductData? = null,
    @b_2("alreadyRated")
    var alreadyRated: AlreadyRated? = null,
    @b_2("rateFirst")
    val rateFirst: RateFirst? = null,
    @b_2("ratingsObj")
    val ratingsObj: RatingsObj? = null

    )
