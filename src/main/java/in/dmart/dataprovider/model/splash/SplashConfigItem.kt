/*
 * One splash config entry, holding store ids and a revision as nullable strings.
 */
package `in`.dmart.dataprovider.model.splash

import com.google.gson.annotations.SerializedName

data class SplashConfigItem(
    @SerializedName("storeIds") var storeIds: String? = null,
    @SerializedName("revision") var revision: String? = null,
)
