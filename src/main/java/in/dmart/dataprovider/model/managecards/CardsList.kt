/*
 * Models a card list response: Gson fills cards from the cards key, and each Card carries its
 * number, type, subtype and the same uniqueId field that CardDeleteRequest holds.
 */
package `in`.dmart.dataprovider.model.managecards

import com.google.gson.annotations.SerializedName

/**
 * cards stays null when the key is absent, so callers must handle null as well as an empty list.
 */
data class CardsList(
    @SerializedName("cards") var cards: List<Card>? = null
) {
    /**
     * bgColor and highlightColor carry no SerializedName key, unlike the other fields.
     */
    data class Card(
        @SerializedName("cardNumber") var cardNumber: String? = null,
        @SerializedName("cardSubType") var cardSubType: String? = null,
        @SerializedName("cardType") var cardType: String? = null,
        @SerializedName("uniqueId") var uniqueId: String? = null,
        var bgColor: String? = null,
        var highlightColor: String? = null
    )
}
