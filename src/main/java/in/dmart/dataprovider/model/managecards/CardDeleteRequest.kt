package `in`.dmart.dataprovider.model.managecards

import com.google.gson.annotations.SerializedName as b_2

/**
 * uniqueId has no default, so every caller must pass it explicitly, even null.
 */
data class CardDeleteRequest(
    @b_2("uniqueId") var uniqueId: String?
)
