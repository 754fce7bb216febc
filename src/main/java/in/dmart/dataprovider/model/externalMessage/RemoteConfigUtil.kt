/*
 * Gson-mapped holder for a minimum fetch interval, kept as a nullable string.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

data class RemoteConfigUtil(
    @SerializedName("minFetchIntervalInSeconds") var minFetchIntervalInSeconds: String? = null
)
