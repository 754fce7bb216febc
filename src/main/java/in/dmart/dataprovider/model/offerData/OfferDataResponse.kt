package `in`.dmart.dataprovider.model.offerData

import com.google.gson.annotations.SerializedName as b_2
import `in`.dmart.dataprovider.model.activeorderdata.ActiveOrderConfigResponse

/**
 * Both parts default to null, so either can be missing independently of the other.
 */
data class OfferDataResponse(
    @b_2("offersItem")
    val offersItem : OffersItem? = null,

    @b_2("activeOrderConfig")
    val activeOrderConfig : ActiveOrderConfigResponse? = null,
)
