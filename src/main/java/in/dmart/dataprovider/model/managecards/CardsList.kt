package `in`.dmart.dataprovider.model.managecards

import com.google.gson.annotations.SerializedName as b_2

/**
 * A null cards differs from an empty list; callers must handle both.
 */
data class CardsList(
    @b_2("cards") var cards: List<Card>? = null
) {
    /**
     * bgColor and highlightColor carry no b_2 key, unlike the other fields.
     */
    data class Card(
        @b_2("cardNumber") var cardNumber: String? = null,
        @b_2("cardSubType") var cardSubType: String? = null,
        @b_2("cardType") var cardType: String? = null,
        @b_2("uniqueId") var uniqueId: String? = null,
        var bgColor: String? = null,
        var highlightColor: String? = null
    )
}
