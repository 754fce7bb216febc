/*
 * Gson-mapped app entry that pairs an id, defaulting to "0", with a package name.
 */
package `in`.dmart.dataprovider.model.apps

import com.google.gson.annotations.SerializedName

data class AppsItem(
    @SerializedName("id")
    var id: String = "0",
    @SerializedName("packageName")
    var packageName: String = ""
)
