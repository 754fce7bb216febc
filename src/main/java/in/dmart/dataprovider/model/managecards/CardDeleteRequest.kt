/*
 * Wraps one card's uniqueId for a delete request; it has no default, so callers must pass it.
 */
package `in`.dmart.dataprovider.model.managecards

import com.google.gson.annotations.SerializedName

data class CardDeleteRequest(
    @SerializedName("uniqueId") var uniqueId: String?
)
