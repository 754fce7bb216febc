/*
 * Holds the offer details attached to a product, filled by Gson, with flags and amounts kept as
 * strings. @Parcelize generates its Parcelable code, which PLPProductResp calls to write and read
 * its offerData.
 */
package `in`.dmart.dataprovider.model.plp_v2

import com.google.gson.annotations.SerializedName

import android.os.Parcelable

import `in`.dmart.dataprovider.model.promotions.PromotionsObj

import java.util.ArrayList

import kotlinx.parcelize.Parcelize

@Parcelize
data class OfferData(
    @SerializedName("isOfferApplied")
    var isOfferApplied: String? = null,
    @SerializedName("isFreeGift")
    var isFreeGift: String? = null,
    @SerializedName("discountAmount")
    var discountAmount: String? = null,
    @SerializedName("discountAmountWithoutDC")
    var discountAmountWithoutDC: String? = null,
    @SerializedName("appliedOffers")
    var appliedOffers: ArrayList<PromotionsObj>? = null
) : Parcelable
