/*
 * A request body carrying one promo code, which Gson serializes under the key promoCode.
 */
package `in`.dmart.dataprovider.model.promocoupons

import com.google.gson.annotations.SerializedName

data class PostApplyCallaRiaModel(

    @SerializedName("promoCode")
    var promoCode: String?=null
)
