/*
 * Shows a maintenance screen and polls for maintenance to end. onBaseLayoutReady parses the
 * "maintenance_uat" remote-config JSON, fills the title, subtitle and button text, and then loads
 * the configured page into the WebView or shows the fallback layout. The retry button disables
 * itself, enqueues getBottomNavData with id 1, and posts a 10-second callback that re-enables the
 * button and reloads the page. onResponse and onError also re-enable the button, and a 200 reply
 * restarts the app at SplashActivity and finishes this screen. Pending retry callbacks are removed
 * in onDestroy.
 */
package `in`.dmart.maintenance

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.View
import app.base.BaseActivity
import network.ApiCallback
import com.bumptech.glide.SharedAppState
import androidx.core.content.ContextCompat as ColorResolver
import `in`.dmart.maintenance.MaintenanceBinding as ItemLayoutBinding
import api.ApiManager
import api.CallbackWrapper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import app.externalmessage.ExternalMessageCache
import `in`.dmart.R
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.remoteconfig.Android
import `in`.dmart.dataprovider.model.remoteconfig.MaintenanceUat
import `in`.dmart.splash.SplashActivity
import network.ApiResponse
import app.text.StringUtils

/**
 * Maintenance screen shown when the app is under maintenance.
 */
class MaintenanceActivity : BaseActivity(), ApiCallback {

    /**
     * Null until the view stub inflates, so every view access below goes through a null check.
     */
    var binding: ItemLayoutBinding? = null

    /**
     * Set only when the config's android.showWebView is exactly true; null sends
     * loadMaintenanceUrl to the fallback view.
     */
    var maintenanceUrl : String? = null
    /**
     * Set to true by showFallbackView and back to false once a URL load starts.
     */
    var isFallbackShown = false       // track current visible view
    var maintenanceConfig: MaintenanceUat? = null
    /**
     * While false, loadMaintenanceUrl shows the fallback view even when a URL is set.
     */
    var canLoadUrl: Boolean = true
    /**
     * Bound to the main looper, so the delayed retry runs on the UI thread and can touch views.
     */
    private val retryHandler = Handler(Looper.getMainLooper())


    override fun getScreenName(): String = "maintenance"
    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    fun scheduleRetry() {
        // After 10000 ms the button is re-enabled and the page reloaded, whether or not the server
        // has replied.
        retryHandler.postDelayed({
            enableRetryButton()
            loadMaintenanceUrl()
        }, 10000L)
    }

    fun loadMaintenanceUrl() {
        // Show the fallback view when there is no URL to load.
        if (!canLoadUrl || maintenanceUrl.isNullOrEmpty()) {
            showFallbackView()
            return
        }

        // Copying the mutable property to a local lets Kotlin smart-cast it to non-null for
        // loadUrl.
        val safeUrl = maintenanceUrl
        if (safeUrl.isNullOrEmpty()) {
            showFallbackView()
            return
        }

        isFallbackShown = false

        // Load the URL into the WebView only if the binding exists.

        binding?.let { b ->
            b.webView?.let { webView ->
                webView.loadUrl(safeUrl)
            }
        }
    }

    fun disableRetryButton() {
        // The disabled look is the gray box background with the font colour, so a pending retry is
        // visible.
        binding?.let { b ->
            b.retryButton?.let { btn ->
                btn.isEnabled = false
                btn.setBackgroundResource(
                    R.drawable.button_gray_box
                )
                btn.setTextColor(
                    ColorResolver.getColor(
                        this,
                        R.color.color_font
                    )
                )
            }
        }
    }

    fun enableRetryButton() {
        // Restores the normal button background and white text.
        binding?.let { b ->
            b.retryButton?.let { btn ->
                btn.isEnabled = true
                btn.setBackgroundResource(
                    R.drawable.button_shape
                )
                btn.setTextColor(
                    ColorResolver.getColor(
                        this,
                        R.color.white
                    )
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate maintenance layout via ViewStub
        viewStub?.setOnInflateListener { _, inflated ->
            val b = ItemLayoutBinding.bind(inflated)
            binding = b
        }
        // The inflate listener is registered before this call, so the binding is filled in when
        // the stub inflates later.
        setContentView(R.layout.progress_item)
    }

    /**
     * The page the maintenance config (remote config "maintenance_uat") names, else its texts with a
     * retry button; retry asks the server again (request 1), and a 200 goes back to the start.
     */
    override fun onBaseLayoutReady() {
        // Missing or malformed JSON throws and leaves the config null; the texts then fall back to
        // external messages or resources, and no URL is loaded.
        maintenanceConfig = try {
            Gson().fromJson(FirebaseRemoteConfig.getInstance().getString("maintenance_uat"), MaintenanceUat::class.java)
        } catch (e: Exception) {
            null
        }
        val android = maintenanceConfig?.android
        // A null android section or a showWebView that is not true leaves the URL null.
        maintenanceUrl = if (android?.showWebView == true) android.webViewURL else null
        bindPageTexts()
        loadMaintenanceUrl()
        binding?.retryButton?.setOnClickListener {
            disableRetryButton()
            // The reply returns through onResponse or onError, where id 1 is the request checked.
            ApiManager.getService(false).getBottomNavData().enqueue(CallbackWrapper(this, 1, 1))
            // Scheduled on every click, so the button comes back within 10 s even if no reply ever
            // arrives.
            scheduleRetry()
        }
    }

    fun bindPageTexts() {
        val android: Android? = maintenanceConfig?.android
        // ---------------------------------------------------------
        // PAGE TITLE
        // ---------------------------------------------------------
        binding?.let { b ->

            val textView = b.titleText

            val value =
                android?.pageTitle ?: run {
                    val pageTitle = ExternalMessageCache.getExternalMessage()?.maintenancePage?.pageTitle
                    if (pageTitle == null || StringUtils.trimmedLength(pageTitle) == 0) {
                        SharedAppState.application?.getString(
                            R.string.maintenance_title
                        ) ?: ""
                    } else {
                        pageTitle
                    }
                }

            textView.text = value
        }

        // ---------------------------------------------------------
        // PAGE SUBTITLE
        // ---------------------------------------------------------
        binding?.let { b ->

            val textView = b.subTitleText

            val value =
                android?.pageSubTitle ?: run {
                    val pageSubTitle = ExternalMessageCache.getExternalMessage()?.maintenancePage?.pageSubTitle
                    if (pageSubTitle == null || StringUtils.trimmedLength(pageSubTitle) == 0) {
                        SharedAppState.application?.getString(
                            R.string.maintenance_subtitle
                        ) ?: ""
                    } else {
                        pageSubTitle
                    }
                }

            textView.text = value
        }

        // ---------------------------------------------------------
        // PAGE BUTTON TEXT
        // ---------------------------------------------------------
        binding?.let { b ->

            val btn = b.retryButton

            val value =
                android?.pageBtnText ?: run {
                    val pageBtnText = ExternalMessageCache.getExternalMessage()?.maintenancePage?.pageBtnText
                    // The test is written the other way round from the title and subtitle, but the
                    // order is the same: a non-blank external text, else maintenance_button, else
                    // "".
                    if (pageBtnText != null && StringUtils.trimmedLength(pageBtnText) != 0) {
                        pageBtnText
                    } else {
                        SharedAppState.application?.getString(
                            R.string.maintenance_button
                        ) ?: ""
                    }
                }

            btn.text = value
        }
    }

    fun showFallbackView() {
        // Hides the loader and the WebView and shows only the fallback texts and the retry button.
        isFallbackShown = true

        binding?.loaderAnimation?.visibility = View.GONE
        binding?.fallbackLayout?.visibility = View.VISIBLE
        binding?.webView?.visibility = View.GONE
    }


    override fun onDestroy() {
        // Pending retries are dropped before teardown, so a delayed callback never runs on a
        // destroyed screen.
        retryHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menu?.removeItem(R.id.action_info)
        menu?.removeItem(R.id.action_online_store_backup)
        menu?.removeItem(R.id.action_share_store)
        return true
    }

    override fun onError(error: ErrorBody?, apiID: Int) {
        // On a failed check the screen stays, with the button usable again and the page reloaded.
        enableRetryButton()
        loadMaintenanceUrl()
    }

    override fun onResponse(apiResponse: ApiResponse?, apiID: Int) {
        enableRetryButton()
        when(apiID){
            1 -> {
                // Only exactly 200 ends maintenance; a null response or any other code, such as
                // 204 or 503, reloads the page.
                if (apiResponse != null && apiResponse.httpResponse.code == 200) {

                    startActivity(
                        Intent(
                            this@MaintenanceActivity, SplashActivity::class.java
                        )
                    )

                    // Finishing removes this screen from the back stack, so back from the splash
                    // flow cannot return to it.
                    finish()
                }
                else {
                    loadMaintenanceUrl()
                }
            }
        }
    }


}
