/*
 * Holds the text and a popup image path for one offer, mapped from JSON by Gson. Any field missing
 * from the JSON stays null.
 */
package `in`.dmart.dataprovider.model.promooffers

import com.google.gson.annotations.SerializedName

data class OfferDetails(

    @SerializedName("offerDescription")
    var offerDescription: String?=null,
    @SerializedName("offerShortDescription")
    var offerShortDescription: String?=null,
    @SerializedName("offerTitle")
    var offerTitle: String?=null,
    @SerializedName("popupDescription")
    var popupDescription: String?=null,
    @SerializedName("popupImagePath")
    var popupImagePath: String?=null
)
