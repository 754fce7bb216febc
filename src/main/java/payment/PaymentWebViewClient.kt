package payment

import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Keeps the payment page's navigation (the gateway's redirects) inside the payment web view.
 */
class PaymentWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean = false
}
