package `in`.dmart.dataprovider.model.plp_v2

import com.google.gson.annotations.SerializedName as b_2

import android.os.Parcelable

import `in`.dmart.dataprovider.model.promotions.PromotionsObj

import java.util.ArrayList

import kotlinx.parcelize.Parcelize

/**
 * Flags and amounts stay as nullable strings, so callers must parse them; every field defaults to
 * null.
 */
@Parcelize
data class OfferData(
    @b_2("isOfferApplied")
    var isOfferApplied: String? = null,
    @b_2("isFreeGift")
    var isFreeGift: String? = null,
    @b_2("discountAmount")
    var discountAmount: String? = null,
    @b_2("discountAmountWithoutDC")
    var discountAmountWithoutDC: String? = null,
    @b_2("appliedOffers")
    var appliedOffers: ArrayList<PromotionsObj>? = null
) : Parcelable
