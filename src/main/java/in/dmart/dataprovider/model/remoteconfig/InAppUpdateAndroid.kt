package `in`.dmart.dataprovider.model.remoteconfig

import I3.b_2

/**
 * Both fields default to null; inAppUpdate may be absent entirely.
 */
data class InAppUpdateAndroid(
    @b_2("revision") var revision: String? = null,
    @b_2("inAppUpdate") var inAppUpdate: InAppUpdate? = null
)
