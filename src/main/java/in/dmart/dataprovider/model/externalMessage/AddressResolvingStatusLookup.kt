/*
 * Gson-mapped pair of optional status and value strings, null when their keys are absent.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

data class AddressResolvingStatusLookup(
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("value")
    val value: String? = null
)
