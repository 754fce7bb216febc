package `in`.dmart.dataprovider.model.remoteconfig

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field defaults to null, so callers must treat each as possibly absent.
 */
data class Android(
    @b_2("showWebView") var showWebView: Boolean? = null,
    @b_2("webViewURL") var webViewURL: String? = null,
    @b_2("pageTitle") var pageTitle: String? = null,
    @b_2("pageSubTitle") var pageSubTitle: String? = null,
    @b_2("pageBtnText") var pageBtnText: String? = null
)
