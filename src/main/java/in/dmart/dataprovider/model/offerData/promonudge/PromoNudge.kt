/*
 * Wraps one nullable Config that Gson reads from the config key.
 */
package `in`.dmart.dataprovider.model.offerData.promonudge

import com.google.gson.annotations.SerializedName as JsonKey

data class PromoNudge(
    @JsonKey("config")
    var config: Config? = null
)
