/*
 * Holds a set of message strings read from JSON by Gson, with each property bound to the JSON key
 * named in its SerializedName annotation. The class has no logic of its own; code elsewhere reads
 * the values it holds.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable String that defaults to null, so a key missing from the JSON stays
 * null. brameTixMaxItemsCount holds a count as text, so any reader must parse it and handle null
 * or non-numeric values.
 */
data class ViewCartPopupMessages(
    @SerializedName("shareMyCartNoteHint") var shareMyCartNoteHint: String? = null,
    @SerializedName("shareMyCartNoteTitle") var shareMyCartNoteTitle: String? = null,
    @SerializedName("sharedCartBtnTxt") var sharedCartBtnTxt: String? = null,
    @SerializedName("shareMyCartMessage") var shareMyCartMessage: String? = null,
    @SerializedName("sharedCartTitle") var sharedCartTitle: String? = null,
    @SerializedName("sharedCartSingleShare") var sharedCartSingleShare: String? = null,
    @SerializedName("shareMyCartTitle") var shareMyCartTitle: String? = null,
    @SerializedName("shareMyCartBtnTxt") var shareMyCartBtnTxt: String? = null,
    @SerializedName("sharedCartMultipleShare") var sharedCartMultipleShare: String? = null,
    @SerializedName("shareMyCartUserNotEligibleMsg") var shareMyCartUserNotEligibleMsg: String? = null,
    @SerializedName(value = "brameTixMaxItemsCount") var brameTixMaxItemsCount: String? = null,
    @SerializedName(value = "brameTixMaxItemReachedErrorMsg") var brameTixMaxItemReachedErrorMsg: String? = null
)
