package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields default to null, so callers must handle absent values.
 */
data class AddressResolvingStatusLookup(
    @b_2("status")
    val status: String? = null,
    @b_2("value")
    val value: String? = null
)
