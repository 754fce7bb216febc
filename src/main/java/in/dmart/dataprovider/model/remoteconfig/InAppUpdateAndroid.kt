package `in`.dmart.dataprovider.model.remoteconfig

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields default to null; inAppUpdate may be absent entirely.
 */
data class InAppUpdateAndroid(
    @b_2("revision") var revision: String? = null,
    @b_2("inAppUpdate") var inAppUpdate: InAppUpdate? = null
)
