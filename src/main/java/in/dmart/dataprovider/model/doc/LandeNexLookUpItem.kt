/*
 * Gson model pairing a lookUpType string with FlagEligibleData, shaped like
 * AnnounceNoteLookUpItem; both nullable.
 */
package `in`.dmart.dataprovider.model.doc

import com.google.gson.annotations.SerializedName

data class LandeNexLookUpItem(

    @field:SerializedName("flagEligibleData")
    var flagEligibleData: FlagEligibleData? = null,

    @field:SerializedName("lookUpType")
    var lookUpType: String? = null
)
