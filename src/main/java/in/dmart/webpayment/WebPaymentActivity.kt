/*
 * Opens a payment page in a WebView. onCreate reads order_id and isRepay from the intent,
 * configures the WebView and exposes PaymentBridge to page scripts under a configured or
 * resource-default name. It then POSTs form-encoded fields to the configured payment URL: the
 * token, the order id, the agent, COD as a hidden mode, the seconds since the stored
 * "currentTime", and a store id. onDestroy resolves the interface name the same way, removes the
 * bridge and destroys the WebView.
 */
package `in`.dmart.webpayment

import app.base.BaseActivity
import app.webview.ActivityChromeClient
import address.session.DmUiHelper as UiHelper
import app.text.StringUtils
import com.bumptech.glide.SharedAppState
import app.pref.SharedPrefs
import `in`.dmart.DmartApplication
import `in`.dmart.R
import payment.PaymentBridge
import payment.PaymentWebViewClient
import android.content.res.AssetManager
import android.content.res.Configuration
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.HashMap

open class WebPaymentActivity : BaseActivity() {
    var webView: WebView? = null
    /**
     * False unless the intent carries isRepay set to true.
     */
    var repayRequested: Boolean = false
    var orderId: String? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.web_payment)
        var c_time: Long
        var c_time_diff: Int

        supportActionBar?.hide()

        if (intent.hasExtra("order_id")) {
            orderId = intent.getStringExtra("order_id")
        }

        if (intent.hasExtra("COMING_FROM")) {

        }

        if (intent.hasExtra("isRepay")) {
            repayRequested = intent.getBooleanExtra("isRepay", false)
        }

        webView = findViewById(R.id.webView)
        dismissLoadingDialog()
        webView!!.dispatchConfigurationChanged(Configuration())
        webView!!.settings.setJavaScriptEnabled(true)
        webView!!.settings.setLoadWithOverviewMode(true)
        webView!!.settings.setUseWideViewPort(true)
        val paymentBridge = PaymentBridge(this)
        var callBack = UiHelper.getCommonMsg()?.webPaymentCallbackPrefix
        if (callBack == null || StringUtils.textLength(callBack) == 0) {
            val context = SharedAppState.application
            // When no application instance is available, the name falls back to an empty string.
            callBack = if (context == null) "" else context.getString(R.string.def_webPayment_callback_prefix)
        }
        webView!!.addJavascriptInterface(paymentBridge, callBack)
        // This is a static switch, so it turns off content debugging for every WebView in the
        // process.
        WebView.setWebContentsDebuggingEnabled(false)
        webView!!.setWebViewClient(PaymentWebViewClient())
        // LOAD_NO_CACHE makes the page load from the network every time.
        webView!!.settings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        webView!!.setWebChromeClient(ActivityChromeClient(this, 1))
        c_time = SharedPrefs.getLong("currentTime", "currentTime")
        // The difference is in whole seconds, truncated. Example: a stored 1,000,000 ms with
        // 1,090,500 ms now gives 90.
        c_time_diff = ((System.currentTimeMillis() - c_time) / 1000).toInt()

        // HashMap does not fix key order, so the order of fields in the body can vary.
        val params = HashMap<String, String?>()
        params["token"] = encodeParam(SharedAppState.getDmToken())
        params["orderId"] = encodeParam(orderId)
        params["agent"] = encodeParam("Android")
        params["hidePaymentModes"] = encodeParam("COD")
        params["timeStamp"] = encodeParam(c_time_diff.toString())

        // The saved store id is read only when DmartApplication.instance exists. Otherwise the
        // configured or resource default is used.
        val storeWebService: String? = if (DmartApplication.instance == null) null else SharedPrefs.getString("pincodewebservice", "pincodewebservice", null)
        if (storeWebService == null) {
            var defaultStoreId = UiHelper.getCommonMsg()?.defaultStoreID
            if (defaultStoreId == null || StringUtils.textLength(defaultStoreId) == 0) {
                val context = SharedAppState.application
                defaultStoreId = if (context == null) "" else context.getString(R.string.storeId)
            }
            params["storeId"] = encodeParam(defaultStoreId)
        } else
            params["storeId"] = encodeParam(storeWebService)

        // Joins the fields as key=value& and then strips the final '&'. Example:
        // "agent=Android&orderId=5&" becomes "agent=Android&orderId=5".
        val post_data = StringBuilder()
        for (key in params.keys) {
            post_data.append(key).append("=").append(params[key]).append("&")
        }
        var data_string = post_data.toString()
        if (data_string.isNotEmpty() && data_string[data_string.length - 1] == '&') {
            data_string = data_string.substring(0, data_string.length - 1)
        }
        var paymentUrl = UiHelper.getCommonMsg()?.webpaymentUrl
        if (paymentUrl == null || StringUtils.textLength(paymentUrl) == 0) {
            val context = SharedAppState.application
            // With neither a configured URL nor an application context, the POST goes to an empty
            // URL.
            paymentUrl = if (context == null) "" else context.getString(R.string.DEFAULT_WEB_PAYMENT_SERVICE)
        }
        webView!!.postUrl(paymentUrl, data_string.toByteArray())
    }

    override fun getAssets(): AssetManager {
        return resources.assets
    }

    override fun getScreenName(): String {
        return "pmt"
    }

    override fun onBackPressed() {

        // Back navigates the page's history first and only finishes the activity when there is
        // none.
        if (webView!!.canGoBack()) webView!!.goBack()
        else super.onBackPressed()
    }

    public override fun onDestroy() {
        super.onDestroy()
        var callBack = UiHelper.getCommonMsg()?.webPaymentCallbackPrefix
        if (callBack == null || StringUtils.textLength(callBack) == 0) {
            val context = SharedAppState.application
            callBack = if (context == null) "" else context.getString(R.string.def_webPayment_callback_prefix)
        }
        // Must use the same name as the one passed to addJavascriptInterface in onCreate, so it is
        // resolved the same way.
        webView!!.removeJavascriptInterface(callBack)
        this.webView!!.clearHistory()
        this.webView!!.loadUrl("about:blank")
        this.webView!!.onPause()
        this.webView!!.removeAllViews()
        this.webView!!.destroyDrawingCache()
        this.webView!!.destroy()
        // The reference is cleared after destroy so that the destroyed view is no longer held.
        this.webView = null
    }

    companion object {
        const val INITIAL_VALUE = 0

        @JvmStatic
        fun encodeParam(param: String?): String? {
            try {
                return URLEncoder.encode(param, "UTF-8")
            } catch (ignored: UnsupportedEncodingException) {
            }

            return param
        }
    }
}
