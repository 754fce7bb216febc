package `in`.dmart.dataprovider.model.externalMessage

import I3.b_2

/**
 * The interval is a nullable string, so readers must parse it into a number.
 */
data class RemoteConfigUtil(
    @b_2("minFetchIntervalInSeconds") var minFetchIntervalInSeconds: String? = null
)
