package `in`.dmart.dataprovider.model.promooffers

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field defaults to null, so any may be absent and needs checking.
 */
data class OfferDetails(

    @b_2("offerDescription")
    var offerDescription: String?=null,
    @b_2("offerShortDescription")
    var offerShortDescription: String?=null,
    @b_2("offerTitle")
    var offerTitle: String?=null,
    @b_2("popupDescription")
    var popupDescription: String?=null,
    @b_2("popupImagePath")
    var popupImagePath: String?=null
)
