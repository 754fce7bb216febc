/*
 * Gson-mapped holder for the "apps" array, which defaults to an empty list.
 */
package `in`.dmart.dataprovider.model.apps

import com.google.gson.annotations.SerializedName

data class AppsInfo(
    @SerializedName("apps")
    var apps: List<AppsItem> = emptyList()
)
