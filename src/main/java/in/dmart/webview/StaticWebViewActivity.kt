/*
 * Shows a static page in a WebView. onCreate captures the binding when the view stub inflates,
 * reads the page id and title from the intent, turns the id into an address and loads it with an
 * ActivityChromeClient. When a page id was given, the options menu drops the profile, addresses
 * and help items. Refresh goes through refreshIfOnline.
 */
package `in`.dmart.webview

import android.content.res.AssetManager
import android.os.Bundle
import android.view.Menu
import app.base.BaseActivity
import app.cart.CartActionListener
import app.ui.binding.WebViewBinding
import app.webview.ActivityChromeClient
import api.ApiManager
import `in`.dmart.R

class StaticWebViewActivity : BaseActivity(), CartActionListener {

    companion object {
        const val defaultIndex = 0
    }

    override fun getAssets(): AssetManager = resources.assets

    override fun getScreenName() = "staticWebLanding"

    private var landingBinding: WebViewBinding? = null
    private var pageId: String? = null
    private var pageTitle: String? = null
    private var assetPath: String? = null
    private var pageUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // landingBinding is set only here, so the listener goes in before setContentView; if the
        // stub has not inflated by the time the page is loaded, no page loads.
        viewStub?.setOnInflateListener({ stub, inflated ->
            landingBinding = WebViewBinding.bind(inflated)
        })
        setContentView(2131558483)
        // A static page is named by its id ("staticPageUrl", e.g. statweb/<id>) and is served by
        // the app's server under that same path; a full address is loaded as it is.
        pageId = intent.getStringExtra("staticPageUrl")
        pageTitle = intent.getStringExtra("static")
        // The prefix check is case-sensitive and also matches https; with no id, the address stays
        // null.
        pageUrl = pageId?.let { if (it.startsWith("http")) it else ApiManager.baseUrl + "statweb/" + it }
        setTitleTextSelected(pageTitle)
        landingBinding?.webView?.let { loadPage(this, it, ActivityChromeClient(this, 2), pageUrl) }
    }

    override fun onRefresh() {
        refreshIfOnline(this)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        if (pageId != null) {
            menu?.removeItem(R.id.action_profile)
            menu?.removeItem(R.id.action_addresses)
            menu?.removeItem(R.id.help_menu)
        }
        return true
    }
}
