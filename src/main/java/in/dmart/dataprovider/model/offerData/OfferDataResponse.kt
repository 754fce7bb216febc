/*
 * Gson builds this from a JSON object whose "offersItem" and "activeOrderConfig" keys become
 * nullable fields, and either field stays null when its key is absent.
 */
package `in`.dmart.dataprovider.model.offerData

import com.google.gson.annotations.SerializedName
import `in`.dmart.dataprovider.model.activeorderdata.ActiveOrderConfigResponse

data class OfferDataResponse(
    @SerializedName("offersItem")
    val offersItem : OffersItem? = null,

    @SerializedName("activeOrderConfig")
    val activeOrderConfig : ActiveOrderConfigResponse? = null,
)
