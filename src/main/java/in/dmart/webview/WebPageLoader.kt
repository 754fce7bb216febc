package `in`.dmart.webview

import android.annotation.SuppressLint
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import app.base.BaseActivity

/**
 * Shows [url] in [webView] inside the app (links stay in the view); the loading dialog shows until
 * [chromeClient] sees the page's progress. Nothing is loaded without a url.
 */
@SuppressLint("SetJavaScriptEnabled")
fun loadPage(activity: BaseActivity, webView: WebView, chromeClient: WebChromeClient, url: String?) {
    if (url.isNullOrBlank()) return
    webView.settings.javaScriptEnabled = true
    webView.settings.domStorageEnabled = true
    webView.webViewClient = WebViewClient()
    webView.webChromeClient = chromeClient
    activity.showProgressDialog()
    webView.loadUrl(url)
}
