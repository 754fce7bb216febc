/*
 * Holds two Offer layouts, singleOffer and multipleOffer, each null when its JSON key is absent.
 */
package `in`.dmart.dataprovider.model.offerData.checkoutpage

import com.google.gson.annotations.SerializedName

data class Band(
    @SerializedName("singleOffer")
    var singleOffer: Offer? = null,
    @SerializedName("multipleOffer")
    var multipleOffer: Offer? = null
)
