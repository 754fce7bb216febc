/*
 * Holds one ratings entry read from JSON: star, count and percent, all nullable strings rather
 * than numbers.
 */
package `in`.dmart.dataprovider.model.dpdp

import com.google.gson.annotations.SerializedName

data class RatingsData(
    @SerializedName("star")
    var star: String? = null,
    @SerializedName("count")
    var count: String? = null,
    @SerializedName("percent")
    var percent: String? = null
)
