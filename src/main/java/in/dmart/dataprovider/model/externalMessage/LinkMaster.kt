/*
 * Pairs minimum Android and iOS version strings with an AppLinksData object, each a nullable var
 * read by Gson from JSON.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

data class LinkMaster(
    @SerializedName("minimumAndroidVersion") var minimumAndroidVersion: String? = null,
    @SerializedName("minimumIOSVersion") var minimumIOSVersion: String? = null,
    @SerializedName("appLinks") var appLinks: AppLinksData? = null

)
