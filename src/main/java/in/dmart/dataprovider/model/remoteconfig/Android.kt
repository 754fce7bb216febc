/*
 * Holds web-view page settings read from JSON by Gson; each key is pinned by SerializedName, and a
 * key that is missing stays null.
 */
package `in`.dmart.dataprovider.model.remoteconfig

import com.google.gson.annotations.SerializedName

data class Android(
    @SerializedName("showWebView") var showWebView: Boolean? = null,
    @SerializedName("webViewURL") var webViewURL: String? = null,
    @SerializedName("pageTitle") var pageTitle: String? = null,
    @SerializedName("pageSubTitle") var pageSubTitle: String? = null,
    @SerializedName("pageBtnText") var pageBtnText: String? = null
)
