/*
 * Shows a page in a WebView. onCreate captures the binding when the view stub inflates, then loads
 * the intent's address into leftWeb with an ActivityChromeClient. Refresh goes through
 * refreshIfOnline.
 */
package `in`.dmart.webview

import android.content.res.AssetManager
import android.os.Bundle
import app.base.BaseActivity
import app.cart.CartActionListener
import app.ui.binding.WebPairBinding
import app.webview.ActivityChromeClient

class WebViewActivity : BaseActivity(), CartActionListener {

    companion object {
        const val defaultIndex = 0
    }

    override fun getAssets(): AssetManager = resources.assets

    override fun getScreenName() = "webLanding"

    private var pairBinding: WebPairBinding? = null
    private var pageUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before setContentView because pairBinding is set only here; if the stub is
        // not inflated, no page is loaded.
        viewStub?.setOnInflateListener ({ stub, inflated ->
            pairBinding = WebPairBinding.bind(inflated)
        })
        setContentView(2131558490)
        // The page the link named ("webview_url") is shown under its title.
        pageUrl = intent.getStringExtra("webview_url")
        setTitleTextSelected(intent.getStringExtra("webview_title"))
        pairBinding?.leftWeb?.let { loadPage(this, it, ActivityChromeClient(this, 3), pageUrl) }
    }

    override fun onRefresh() {
        refreshIfOnline(this)
    }
}
