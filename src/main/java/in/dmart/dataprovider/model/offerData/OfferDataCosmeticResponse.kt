/*
 * Wraps one nullable OffersCosmeticItem, which Gson reads from the "offersItem" key.
 */
package `in`.dmart.dataprovider.model.offerData

import com.google.gson.annotations.SerializedName

data class OfferDataCosmeticResponse(
    @SerializedName("offersItem")
    val offersItem : OffersCosmeticItem? = null,
    )
