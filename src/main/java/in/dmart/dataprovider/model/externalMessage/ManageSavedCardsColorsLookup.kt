package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as b_2

/**
 * Read-only once built, unlike the other models here; both colors may be null.
 */
data class ManageSavedCardsColorsLookup(
        @b_2("bgColor")
        val bgColor: String? = null,
        @b_2("highlightColor")
        val highlightColor: String? = null
)
