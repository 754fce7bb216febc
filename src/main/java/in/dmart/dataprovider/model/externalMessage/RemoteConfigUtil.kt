package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as b_2

/**
 * The interval is a nullable string, so readers must parse it into a number.
 */
data class RemoteConfigUtil(
    @b_2("minFetchIntervalInSeconds") var minFetchIntervalInSeconds: String? = null
)
