package `in`.dmart.dataprovider.model.offerData

import com.google.gson.annotations.SerializedName as b_2

/**
 * offersItem defaults to null, so an empty instance is valid and callers must check it.
 */
data class OfferDataCosmeticResponse(
    @b_2("offersItem")
    val offersItem : OffersCosmeticItem? = null,
    )
