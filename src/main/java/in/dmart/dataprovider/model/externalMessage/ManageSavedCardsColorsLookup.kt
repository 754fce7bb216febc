/*
 * Pairs a background colour and a highlight colour as nullable vals that Gson fills from
 * same-named keys.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

data class ManageSavedCardsColorsLookup(
        @SerializedName("bgColor")
        val bgColor: String? = null,
        @SerializedName("highlightColor")
        val highlightColor: String? = null
)
