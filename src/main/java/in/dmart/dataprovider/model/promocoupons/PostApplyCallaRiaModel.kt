package `in`.dmart.dataprovider.model.promocoupons

import com.google.gson.annotations.SerializedName as b_2

/**
 * promoCode defaults to null, so an empty instance carries no code.
 */
data class PostApplyCallaRiaModel(

    @b_2("promoCode")
    var promoCode: String?=null
)
