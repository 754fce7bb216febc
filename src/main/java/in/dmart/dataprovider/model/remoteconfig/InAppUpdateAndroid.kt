/*
 * Pairs a nullable revision string with a nested, nullable InAppUpdate block read by Gson.
 */
package `in`.dmart.dataprovider.model.remoteconfig

import com.google.gson.annotations.SerializedName

data class InAppUpdateAndroid(
    @SerializedName("revision") var revision: String? = null,
    @SerializedName("inAppUpdate") var inAppUpdate: InAppUpdate? = null
)
