/*
 * Shows a splash screen, either a downloaded one or the stock image, starts the startup requests
 * and cart sync, works out which link or notification opened the app, and starts the next screen.
 * onCreate draws the splash. Each onResume refreshes topics and cart sync, fetches remote config,
 * and then either checks for an in-app update or calls initStartupTasks. initStartupTasks counts
 * its requests in SplashHelper.pendingCalls and then goes through the install referrer or straight
 * to resolveDynamicLink, which leads to handleLink. handleLink opens a target screen or falls back
 * to scheduleSplashEnd, and routeFromIntent navigates only once isTimerElapsed and isDataReady are
 * both true.
 */
package `in`.dmart.splash

import account.UserTypeHelper
import R.MultiCallback as ListenerAdapter
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.TypedValue
import android.widget.ImageView
import androidx.core.view.ViewCompat
import app.base.BaseActivity
import app.base.HeaderMenuHelper
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import services.ReferrerServiceConnection
import databinding.SplashViewsBinding
import callbacks.DeepLinkFetchCallback
import app.errors.AppUtils.Companion.checkInAppUpdate
import extensions.gone
import extensions.visible
import app.dispatch2.ActionRunner as DeepLinkImpression
import inflation.StubInflateListener
import `in`.dmart.DmartApplication
import `in`.dmart.dataprovider.model.applinks.fetch.DeepLinkFetchRequest
import `in`.dmart.dataprovider.model.configfeatures.ConfigFeatureRemoteConfigResponse
import `in`.dmart.dataprovider.model.login.receive.LoginData
import `in`.dmart.dataprovider.model.redirection.RedirectionDetails
import `in`.dmart.dataprovider.model.remoteconfig.InAppUpdate
import `in`.dmart.dataprovider.model.brametix.BrameTixDB
import `in`.dmart.dataprovider.model.brametix.BrameTixDBData
import `in`.dmart.dataprovider.model.brametix.BrameTixData
import `in`.dmart.dataprovider.model.splash.SplashImageConfigurationObj
import `in`.dmart.dpdp.DynamicProductDetailActivity
import `in`.dmart.home.HomeActivity
import `in`.dmart.myaccount.MyAccountActivity
import `in`.dmart.brametix.BrameTixActivity
import `in`.dmart.webview.WebViewActivity
import logging.ReferrerLogger
import app.deeplink.DeepLinkRouter as IntentFactory
import api.ApiManager as ApiClient
import app.core.AppHelpers.Companion as PlayStoreLinkHelper
import redirection.RedirectionHelper
import app.callbacks3.CartSyncTask
import app.callbacks3.CartSyncManager
import services.ReferrerClient
import app.dynamicui.holder.DynamicHolder as ReferrerSetupCallback
import app.splash.BottomNavCallback as ConfigResponseCallback
import app.splash.DeepLinkCallback as DynamicLinkHandler
import app.splash.SearchHintCallback as FeatureConfigCallback
import app.splash.AppUpdateCallback as InAppUpdateCallback
import app.splash.DeepLinkResultHandler as LinkFetchHandler
import app.splash.SplashNavigationAction as SplashAction
import app.splash.SplashImageCache.Companion as SplashHelper
import app.splash.SplashLogoRunnable as StockImageLoader
import callbacks2.SwitchFunction as StartupStep
import app.segment.ActionRunnable as SplashTimeoutTask
import app.remoteconfig.RemoteConfigFetcher.Companion as BackgroundTasks
import app.remoteconfig.RemoteConfigAction as InsetsSpec
import util.LottieErrorListener
import util.LottieFailureListener
import util.LottieLoadedListener
import app.pref.SharedPrefs
import app.home.CallbackDispatcher
import app.pincode2.MultiActionCallback
import app.share.deeplink.DeepLinkPromoAction
import util.SplashImageLoader
import app.callbacks.TaskListenerAdapter as EdgeToEdgeInsetsListener
import app.remoteconfig.RemoteConfigAction as WorkItem
import java.io.File
import java.io.FileInputStream
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.zip.ZipInputStream

class SplashActivity : BaseActivity() {
    companion object {
        const val DEFAULT_CODE = 0

        /**
         * Static entry point for Java callers. It forwards the link to handleLink with an empty
         * referral and a null domain, so the expiry events logged from that call carry no
         * uniqueId.
         */
        @JvmStatic
        fun openDeepLink(activity: SplashActivity, dynamicLink: String?) {
            activity.handleLink(dynamicLink, "", null)
        }
    }

    /**
     * Every use in this class goes through a safe call, so showStockImage and hideSplashViews do
     * nothing while the binding is null.
     */
    var splashViews: SplashViewsBinding? = null
    /**
     * Replaced with a new manager on every onResume. initStartupTasks reads it and runs the cart
     * merge check only when it is non-null.
     */
    var cartSyncManager: CartSyncManager? = null
    /**
     * Copied from the current intent in onResume. routeFromIntent reads these copies rather than
     * the intent itself.
     */
    var intentAction: String? = null
    var intentDataString: String? = null
    /**
     * Once true, initStartupTasks returns at once, so later resumes do not enqueue the startup
     * requests a second time.
     */
    var hasStarted = false
    /**
     * routeFromIntent does nothing unless this and isTimerElapsed are both true.
     */
    var isDataReady = false
    /**
     * Set to false when the startup tasks begin and set to true by onComplete. A route can
     * therefore only happen after a completion callback.
     */
    var isTimerElapsed = false
    /**
     * Built by routeFromIntent from the VIEW intent's query, then started right away.
     */
    var pendingIntent: Intent? = null
    /**
     * The same file name is also passed as a literal in the SharedPrefs calls below.
     */
    val prefName = "DMART_PREF"

    override fun getScreenName(): String {
        return ""
    }

    /**
     * If the activity started with request code 1002 comes back with result 0, which is
     * Activity.RESULT_CANCELED, every activity in this task is finished.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1002 && resultCode == 0) {
            finishAffinity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The inflate listener is attached to the base stub before the content view is set. The
        // splash views are handled afterwards by showSplash.
        viewStub?.setOnInflateListener(StubInflateListener(this, 25))
        setContentView(2131558482)

        val rootView = baseBinding?.root
        val insetsSpec = InsetsSpec(14)
        val statusBarColor: Int? = 2131100727
        if (rootView != null) {
            // Lets the listener apply the insets spec and the status bar color to the root view.
            // requestApplyInsets starts a new insets dispatch, so the listener runs now rather
            // than on the next system change.
            ViewCompat.setOnApplyWindowInsetsListener(
                rootView,
                EdgeToEdgeInsetsListener(this, insetsSpec, statusBarColor, 8)
            )
            ViewCompat.requestApplyInsets(rootView)
        }
        // Runs after setContentView so that the splash choice is made against the laid-out
        // content.
        showSplash()
    }

    /**
     * Shows the downloaded splash (code 1: image, 2: image and overlay, 3: image, overlay and logo)
     * while its configuration is valid, else the stock image and logo.
     */
    fun showSplash() {
        val config = com.bumptech.glide.SharedAppState.getSplashImageConfig()
        val code = SharedPrefs.getInt(0, "SPLASH_IMAGE_CONFIG", "keySplashImgCode")
        val image = SharedPrefs.getString("SPLASH_IMAGE_CONFIG", "keySplashImageName", null)
        // Any missing piece means the stock splash is used. For example, a stored code of 0 falls
        // outside 1..3 and goes straight to showStockImage, and so does a valid code whose config
        // is not active for its validity window and store ids.
        if (config == null || image.isNullOrBlank() || code !in 1..3 ||
            !SplashHelper.isSplashActive(config.validitySplash, config.validFromSplash, config.mStoreIds)
        ) {
            showStockImage()
            return
        }
        // A missing overlay or logo name becomes an empty string, so the code-2 and code-3
        // callbacks always get a non-null name.
        val overlay = SharedPrefs.getString("SPLASH_IMAGE_CONFIG", "keySplashOverlayName", null) ?: ""
        val logo = SharedPrefs.getString("SPLASH_IMAGE_CONFIG", "keySplashLogoName", null) ?: ""
        // Picks the callback that will draw the cached file. Codes outside 1..3 were already
        // rejected above, so the else branch handles only code 3.
        val onFound: (File) -> Unit = when (code) {
            1 -> { file -> CallbackDispatcher(1, this, config).invoke(file) }
            2 -> { file -> MultiActionCallback(this, overlay, config).invoke(file) }
            else -> { file -> DeepLinkPromoAction(this, logo, overlay, config).invoke(file) }
        }
        // Looks up the image name in the "DirectorySplash" cache. showStockImage is passed as the
        // fallback, and onFound receives the file when there is one.
        SplashHelper.getCachedFile(this, "DirectorySplash", image, ::showStockImage, onFound)
    }

    /** Hides the downloaded splash views (image, overlay, logo and animations). */
    fun hideSplashViews() {
        // The stock image and logo are left as they are; only the downloaded splash views are
        // hidden.
        splashViews?.let {
            it.splashImage.gone()
            it.overlayImage.gone()
            it.splashLogo.gone()
            it.splashAnimation.gone()
            it.logoAnimation.gone()
        }
    }

    /**
     * Same behavior as openHomeForExpiredLink: opens home with the expiry flag and finishes this
     * screen.
     */
    fun openHomeAfterBrameTixExpiry() = openHomeForExpiredLink()

    override fun onResume() {
        super.onResume()
        applicationContext
        // Subscribes to the app topics first and then drops five named topics. This runs on every
        // resume, not only the first.
        com.bumptech.glide.SharedAppState.subscribeAppTopics()
        com.bumptech.glide.SharedAppState.unsubscribeFromTopic2("Promotions")
        com.bumptech.glide.SharedAppState.unsubscribeFromTopic2("GuestUser")
        com.bumptech.glide.SharedAppState.unsubscribeFromTopic2("EmergencyMessaging")
        com.bumptech.glide.SharedAppState.unsubscribeFromTopic2("AbandonedCart")
        com.bumptech.glide.SharedAppState.unsubscribeFromTopic2("OrderStatusmessaging")

        // The default pincode is only ensured when the base presenter exists.
        if (presenter != null) {
            HeaderMenuHelper.ensureDefaultPincode()
        }

        // Creates the cart preferences from the "addToCart" file in private mode if they are not
        // there yet. If the application context is null, cartPrefs stays null and the sync manager
        // is given null.
        if (com.bumptech.glide.SharedAppState.cartPrefs == null) {
            com.bumptech.glide.SharedAppState.cartPrefs = DmartApplication.appContext?.getSharedPreferences("addToCart", 0)
        }
        // A new manager is built on every resume and stored in the field that initStartupTasks
        // reads. Its first CartSyncTask is posted on the manager's own handler after the manager's
        // own delay.
        val syncManager = CartSyncManager(
            com.bumptech.glide.SharedAppState.cartPrefs,
            SharedPrefs.prefs,
            this,
            SharedPrefs.isReady()
        )
        cartSyncManager = syncManager
        syncManager.handler.postDelayed(CartSyncTask(syncManager, 5), syncManager.delayMillis)

        // Captured here so that routeFromIntent later works from the intent this resume saw.
        intentAction = intent?.action
        intentDataString = intent?.dataString

        SharedHelpers.logEventWithMask(this, null, null, "App_Open")
        // Cleared on each splash resume before any in-app update check runs.
        SharedPrefs.putBoolean("isAppOpenFromSplashForAppUpdate", false)

        try {
            // Starts the remote-config fetch with two startup steps. If an in-app update config is
            // cached, the update check runs with a callback that holds this activity, and this
            // block does not call initStartupTasks itself. With nothing cached, the startup tasks
            // run right away.
            val updateStep = StartupStep(4)
            BackgroundTasks.fetchConfig(WorkItem(updateStep, 17), StartupStep(0))
            val cachedAppUpdate =
                SharedPrefs.getObject("inAppUpdateAndroid", "inAppUpdateAndroid", InAppUpdate::class.java)
            if (cachedAppUpdate != null) {
                checkInAppUpdate(cachedAppUpdate, InAppUpdateCallback(this, cachedAppUpdate, 1))
            } else initStartupTasks()
        } catch (_: java.lang.Exception) {
            // Any exception while fetching config or reading the cached update still leads into
            // the startup tasks, so a bad stored object does not stop startup.
            initStartupTasks()
        }
    }

    fun initStartupTasks() {
        // Guards against a second run after a later resume or a repeated callback. The timer flag
        // is reset only on the first pass.
        if (hasStarted) return
        hasStarted = true
        isTimerElapsed = false
        val syncManager = cartSyncManager
        // Each startup callback gets this same completion reference. onComplete sets
        // isTimerElapsed and then tries to route.
        val completion = ::onComplete
        // Counts the startup requests that still have to report back
        SplashHelper.pendingCalls = 1
        // Three requests are always sent: bottom navigation, search hints and external messages.
        // Each one raises pendingCalls before it is enqueued, so the count is 3 here. For example,
        // a user with a non-blank token and an existing sync manager raises it to 4 through the
        // merge check below.
        ApiClient.enqueue(ApiClient.getService(true).getBottomNavData(), ConfigResponseCallback(completion, 0), 0)
        SplashHelper.pendingCalls++
        ApiClient.enqueue(ApiClient.getService(true).getSearchHintData(), FeatureConfigCallback(completion), 2)
        SplashHelper.pendingCalls++
        ApiClient.enqueue(ApiClient.getService(false).getExternalMessages(), ConfigResponseCallback(completion, 1), 1)

        // The merge check is counted only when the token is non-null and non-blank and a sync
        // manager exists. A blank token skips it and leaves the count at 3.
        if (com.bumptech.glide.SharedAppState.getDmToken() != null && com.bumptech.glide.SharedAppState.getDmToken()?.isBlank() != true && syncManager != null) {
            SplashHelper.pendingCalls++
            if (com.bumptech.glide.SharedAppState.cartPrefs == null) {
                com.bumptech.glide.SharedAppState.cartPrefs = DmartApplication.appContext?.getSharedPreferences("addToCart", 0)
            }
            syncManager.runMergeCheck(
                SplashHelper.primary, FeatureConfigCallback(completion),
                com.bumptech.glide.SharedAppState.cartPrefs, SharedPrefs.prefs,
                true, SharedPrefs.isReady()
            )
        }

        // Two handlers are built from this activity and passed to the referrer setup callback.
        // deepLinkHost is also called directly when links are disabled.
        val deepLinkHostForTracking = DynamicLinkHandler(this, 2)
        val deepLinkHost = SplashAction(this, 0)

        // Once the referral for this install has been fetched, the referrer service is skipped and
        // the incoming intent goes to resolveDynamicLink.
        if (SharedPrefs.getBoolean("DMART_PREF", "referralFetchedForInstall")) {
            resolveDynamicLink()
        } else {
            val rcConfigFeature = SharedPrefs.getObject(
                "DMART_PREF", "rcConfigFeatures", ConfigFeatureRemoteConfigResponse::class.java
            )
            // The disableDLinks remote flag, which defaults to false when missing, skips the
            // referrer connection and runs deepLinkHost directly.
            if (SharedHelpers.toBooleanOrDefault(rcConfigFeature?.disableDLinks, false)) {
                deepLinkHost.invoke()
            } else {
                // Connects to the Play Store install referrer service
                val referrerClient = ReferrerClient(this)
                val referrer = ReferrerSetupCallback(referrerClient, this, deepLinkHost, deepLinkHostForTracking, 19)
                // Checks the client state before connecting. State 2 with both service and
                // connection set reports 0 at once. State 1, still connecting, and state 3,
                // closed, both report 3. Any other state starts a new binding.
                val clientState = referrerClient.state
                if (clientState == 2 && referrerClient.service != null && referrerClient.serviceConnection != null) {
                    ReferrerLogger.verbose("Service connection is valid. No need to re-initialize.")
                    referrer.onSetupFinished(0)
                } else if (clientState == 1) {
                    ReferrerLogger.warn("Client is already in the process of connecting to the service.")
                    referrer.onSetupFinished(3)
                } else if (clientState == 3) {
                    ReferrerLogger.warn("Client was already closed and can't be reused. Please create another instance.")
                    referrer.onSetupFinished(3)
                } else {
                    // Wrapped in a labeled run so that the permission failure can leave only this
                    // block. The dm_token step at the end of the method still runs afterwards.
                    run connect@{
                        ReferrerLogger.verbose("Starting install referrer service setup.")
                        // An explicit component means only the Play Store package's referrer
                        // service can match this intent.
                        val serviceIntent = Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE")
                        serviceIntent.setComponent(
                            ComponentName(
                                "com.android.vending",
                                "com.google.android.finsky.externalreferrer.GetInstallReferrerService"
                            )
                        )
                        val contextWrapper = referrerClient.context as Context
                        val resolveInfos: List<ResolveInfo>? =
                            contextWrapper.packageManager.queryIntentServices(serviceIntent, 0)
                        // Only the first resolved service is checked. An empty or null result is
                        // treated the same as no service: the state goes back to 0 and code 2 is
                        // reported.
                        val resolveServiceInfo =
                            if (resolveInfos != null && resolveInfos.isNotEmpty()) resolveInfos[0].serviceInfo else null
                        if (resolveServiceInfo != null) {
                            val packageName = resolveServiceInfo.packageName
                            val className = resolveServiceInfo.name
                            var serviceIsValid = false
                            // The service is accepted only from the com.android.vending package
                            // with a non-null class name and a package versionCode of at least
                            // 80837300. A NameNotFoundException leaves it rejected.
                            if ("com.android.vending" == packageName && className != null) {
                                try {
                                    val packageManager2 = contextWrapper.packageManager
                                    if (packageManager2.getPackageInfo("com.android.vending", 128).versionCode >= 80837300) serviceIsValid =
                                        true
                                } catch (exc: PackageManager.NameNotFoundException) {
                                    serviceIsValid = false
                                }
                            }
                            if (serviceIsValid) {
                                // The connection is stored on the client before binding, so the
                                // client already holds it when the connection calls back.
                                val intent2 = Intent(serviceIntent)
                                val serviceConnection = ReferrerServiceConnection(referrerClient, referrer)
                                referrerClient.serviceConnection = serviceConnection
                                try {
                                    // The bind result replaces serviceIsValid. A SecurityException
                                    // resets the state to 0, reports 4 and leaves the connect
                                    // block.
                                    serviceIsValid = contextWrapper.bindService(intent2, serviceConnection, 1)
                                } catch (unused: SecurityException) {
                                    ReferrerLogger.warn("No permission to connect to service.")
                                    referrerClient.state = 0
                                    referrer.onSetupFinished(4)
                                    return@connect
                                }
                                // A successful bind only logs here; no onSetupFinished call is
                                // made on this path. A refused bind resets the state to 0 and
                                // reports 1.
                                if (serviceIsValid) {
                                    ReferrerLogger.verbose("Service was bonded successfully.")
                                } else {
                                    ReferrerLogger.warn("Connection to service is blocked.")
                                    referrerClient.state = 0
                                    referrer.onSetupFinished(1)
                                }
                            } else {
                                // Reached when the package name, the class name or the version
                                // check fails. The state is reset to 0 and code 2 is reported.
                                ReferrerLogger.warn("Play Store missing or incompatible. Version 8.3.73 or later required.")
                                referrerClient.state = 0
                                referrer.onSetupFinished(2)
                            }
                        } else {
                            referrerClient.state = 0
                            ReferrerLogger.verbose("Install Referrer service unavailable on device.")
                            referrer.onSetupFinished(2)
                        }
                    }
                }
            }
        }

        // Runs after whichever referrer or link path was taken above. A null token is replaced by
        // an empty stored "dm_token".
        if (com.bumptech.glide.SharedAppState.getDmToken() == null) SharedPrefs.putString("dm_token", "")
    }

    /**
     * Sends a link to a product, shared-cart or encoded redirect target. With no link, it falls
     * back to the stored store link, the notification extras or the timed splash end. The action
     * runner is invoked after each navigation made from a link.
     */
    fun handleLink(
        linkToParse: String?,
        optionalFetchedRefferal: String,
        deeplinkDomain: String?
    ) {
        // These are the launching intent's extras, despite the variable name. They are only used
        // when no link was passed in.
        val savedInstanceState = intent?.extras
        val dmartHomePlayStoreLinkLabel =
            SharedPrefs.getString("DMART_PREF", "appUpdatePlayStoreLink", null)

        if (linkToParse != null) {
            val dataImpressionCall = DeepLinkImpression(this, optionalFetchedRefferal, deeplinkDomain, 25)
            when {
                linkToParse.contains("pdp/") -> {
                    // The product id is the third "/"-separated segment. For example, "/pdp/12345"
                    // splits into "", "pdp", "12345", so the id is "12345". With two or fewer
                    // segments, the splash simply times out.
                    val pdpURL = linkToParse.split("/")
                    if (pdpURL.size > 2) {
                        val productId = pdpURL[2]
                        SharedHelpers.logEventWithMask(this, "count", productId, "PDP_SHARE_PRODUCT_LINK_APP_OPEN")
                        // When this activity is the task root, the id goes to HomeActivity with
                        // the navigation flags. Otherwise the product screen is started directly.
                        if (isTaskRoot) {
                            val intent = Intent(this, HomeActivity::class.java)
                            intent.putExtra("deep_link_navigation", true)
                            intent.putExtra("d_pdp_navigation", true)
                            intent.putExtra("productid", productId)
                            startActivity(intent)
                        } else {
                            val intent = Intent(this, DynamicProductDetailActivity::class.java)
                            intent.putExtra("productid", productId)
                            startActivity(intent)
                        }
                        dataImpressionCall()
                    } else {
                        scheduleSplashEnd()
                    }
                }
                linkToParse.contains("cart/") -> {
                    // Only user types 1 and 2 may open shared carts. Ineligible users, and
                    // logged-in users whose "sharecartenable" value is not exactly "true", are
                    // sent home with brametix_feature_disabled. An eligible user with no stored
                    // login data passes whatever the flag says.
                    val brameTixIsEligible =
                        UserTypeHelper.getUserType() == 1 || UserTypeHelper.getUserType() == 2
                    val isBrameTixEnabled =
                        SharedPrefs.getString("sharecartenable", "sharecartenable", null)
                    if (!brameTixIsEligible || (SharedPrefs.getObject("logindata", "logindata", LoginData::class.java) != null &&
                                isBrameTixEnabled != "true")
                    ) {
                        val intent = Intent(this, HomeActivity::class.java)
                        intent.putExtra("is_from_deeplinking", true)
                        intent.putExtra("brametix_feature_disabled", true)
                        startActivity(intent)
                        dataImpressionCall()
                        return
                    }
                    SharedHelpers.logEventWithMask(this, null, null, "BRAMETIX_LINK_CLICKED")
                    // Decodes the third "/" segment from Base64 into JSON, builds a stored entry
                    // from it and merges it into the saved list. The result is true only when the
                    // entry is saved, and false when the link is too short, the payload does not
                    // parse or the link has expired.
                    val isCartSaved = run saveCart@{
                        try {
                            val dynamicLinkSplit = linkToParse.split("/")
                            if (dynamicLinkSplit.size > 2) {
                                val brameTixLinkContent = dynamicLinkSplit[2]
                                val data = String(
                                    Base64.decode(brameTixLinkContent, Base64.DEFAULT),
                                    StandardCharsets.UTF_8
                                )
                                var brameTixDB = SharedPrefs.getObject("sharedcart", "sharedcart", BrameTixDB::class.java)
                                if (brameTixDB == null) brameTixDB = BrameTixDB()
                                val brameTixData = Gson().fromJson(data, object : TypeToken<BrameTixData>() {})
                                brameTixData.firebaseDynamicLink = linkToParse
                                val brameTixDBData = BrameTixDBData()
                                brameTixDBData.dynamicLink = linkToParse
                                brameTixDBData.sharedOn = brameTixData.sharedOn
                                brameTixDBData.expireOn = brameTixData.timeToLive
                                brameTixDBData.notes = brameTixData.notes
                                brameTixDBData.username = brameTixData.username
                                brameTixDBData.storeId = brameTixData.storeId
                                brameTixDBData.sharedProductts = brameTixData.addedProducts?.toMutableList()
                                brameTixDBData.pincode = brameTixData.pincode
                                var brameTixDataList = ArrayList<BrameTixDBData>()
                                var targetIndex = -1
                                // Every stored entry is deselected, and the index of the first
                                // entry with the same link is remembered. For example, with [A,
                                // B(link L)] and an incoming L, the result is [A, new L], with new
                                // L as the only selected tab.
                                if ((brameTixDB.brameTixData?.size ?: 0) >= 1) {
                                    brameTixDataList = brameTixDB.brameTixData?.toMutableList() as? ArrayList<BrameTixDBData>
                                        ?: ArrayList()
                                    for (i in brameTixDataList.indices) {
                                        brameTixDataList[i].isTabSelected = false
                                        if (brameTixDataList[i].dynamicLink == linkToParse) {
                                            if (targetIndex == -1) {
                                                targetIndex = i
                                            }
                                        }
                                    }
                                }
                                brameTixDBData.isTabSelected = true
                                when {
                                    targetIndex != -1 -> {
                                        brameTixDataList.removeAt(targetIndex)
                                        brameTixDataList.add(targetIndex, brameTixDBData)
                                    }
                                    else -> brameTixDataList.add(brameTixDBData)
                                }
                                brameTixDB.brameTixData = brameTixDataList
                                // timeToLive is compared with the current time in epoch
                                // milliseconds. A null value counts as 0, so the link is treated
                                // as expired, and an unparsable value throws into the catch block
                                // below.
                                val shartCartTimeToLive = brameTixData.timeToLive?.toLong() ?: 0L
                                if (shartCartTimeToLive > System.currentTimeMillis()) {
                                    SharedPrefs.putObject(brameTixDB, "sharedcart")
                                } else {
                                    return@saveCart false
                                }
                            } else {
                                return@saveCart false
                            }
                            true
                        } catch (e: Exception) {
                            // The failing link is attached as a custom key before the exception is
                            // recorded, so the report shows which payload broke.
                            FirebaseCrashlytics.getInstance().setCustomKey("brameTixLink", linkToParse)
                            FirebaseCrashlytics.getInstance().recordException(e)
                            false
                        }
                    }
                    // A saved cart is opened through home when this activity is the task root, or
                    // straight in BrameTixActivity when it is not.
                    if (isCartSaved) {
                        if (isTaskRoot) {
                            val intent = Intent(this, HomeActivity::class.java)
                            intent.putExtra("deep_link_navigation", true)
                            intent.putExtra("share_cart_navigation", true)
                            startActivity(intent)
                        } else {
                            val intent = Intent(this, BrameTixActivity::class.java)
                            intent.putExtra("isFromBrameTixLink", true)
                            startActivity(intent)
                        }
                        dataImpressionCall()
                        return
                    }
                    // Every failed save ends here: a short link, a bad payload, an exception or a
                    // past timeToLive. The expiry events are logged, with deeplinkDomain as
                    // uniqueId when present, and home opens with brametix_ttl_expiry.
                    if ("DLinksExpired".isNotBlank()) {
                        val bundle = Bundle()
                        if (deeplinkDomain != null) bundle.putString("uniqueId", deeplinkDomain)
                        SharedHelpers.logEventWithMask(this, null, null, "DLinksExpired", bundle)
                    }
                    SharedHelpers.logEventWithMask(this, null, null, "BRAMETIX_LINK_EXPIRED")
                    val ttlExpiryIntent = Intent(this, HomeActivity::class.java)
                    ttlExpiryIntent.putExtra("is_from_deeplinking", true)
                    ttlExpiryIntent.putExtra("brametix_ttl_expiry", true)
                    startActivity(ttlExpiryIntent)
                    dataImpressionCall()
                }
                else -> {
                    val isRedirected = run redirect@{
                        try {
                            // Only links holding "deepLink/" are handled. The text after the last
                            // "deepLink/" is Base64 JSON describing the redirect target.
                            if (!linkToParse.contains("deepLink/")) return@redirect false
                            val urlSplit = linkToParse.split("deepLink/")
                            if (urlSplit.size < 2) return@redirect false
                            val routingString = String(
                                Base64.decode(urlSplit[urlSplit.size - 1], Base64.DEFAULT),
                                StandardCharsets.UTF_8
                            )
                            val pdpURL = Gson().fromJson(routingString, object : TypeToken<RedirectionDetails>() {})
                            // Both actionUrl and heading are required. Unlike the cart check, the
                            // expiry test here is inclusive (at least now), and a missing or
                            // unparsable timeToLive counts as 0 and is treated as expired.
                            if (pdpURL.actionUrl != null && pdpURL.heading != null) {
                                if (pdpURL.timeToLive != null && SharedHelpers.toLongOrDefault(pdpURL.timeToLive, 0L) >= System.currentTimeMillis()) {
                                    RedirectionHelper.saveDetails(pdpURL, routingString)
                                    if (isTaskRoot) {
                                        val deeplinkingIntent = Intent(this, HomeActivity::class.java)
                                        deeplinkingIntent.putExtra("deep_link_navigation", true)
                                        deeplinkingIntent.putExtra("url_navigation", true)
                                        deeplinkingIntent.putExtra("action_url", pdpURL.actionUrl)
                                        deeplinkingIntent.putExtra("heading", pdpURL.heading)
                                        startActivity(deeplinkingIntent)
                                        RedirectionHelper.logRedirection(this, pdpURL.name)
                                    } else {
                                        // Outside the task root, a target that cannot be resolved
                                        // returns false, which leads to scheduleSplashEnd.
                                        val deeplinkingIntent = IntentFactory.resolveDeepLink(
                                            this,
                                            pdpURL.actionUrl!!,
                                            pdpURL.heading!!
                                        ) ?: return@redirect false
                                        startActivity(deeplinkingIntent)
                                        RedirectionHelper.logRedirection(this, pdpURL.name)
                                    }
                                } else {
                                    // An expired redirect still opens home with the expiry flag
                                    // and reaches the true result below, so the action runner
                                    // fires for it as well.
                                    if ("DLinksExpired".isNotBlank()) {
                                        val bundle = Bundle()
                                        if (deeplinkDomain != null) bundle.putString("uniqueId", deeplinkDomain)
                                        SharedHelpers.logEventWithMask(this, null, null, "DLinksExpired", bundle)
                                    }
                                    val brameTixLinkExpired = Intent(this, HomeActivity::class.java)
                                    brameTixLinkExpired.putExtra("is_from_deeplinking", true)
                                    brameTixLinkExpired.putExtra("brametix_ttl_expiry", true)
                                    startActivity(brameTixLinkExpired)
                                }
                            } else return@redirect false
                            true
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                            false
                        }
                    }
                    // Only a redirect that was handled runs the action runner. Any other link
                    // waits out the splash timer.
                    if (isRedirected) dataImpressionCall() else scheduleSplashEnd()
                }
            }
        } else {
            // A stored store link that is non-blank and supported is cleared first and then
            // fetched with the APP_OPEN source, so it is handled at most once.
            if (dmartHomePlayStoreLinkLabel != null && dmartHomePlayStoreLinkLabel.isNotBlank() &&
                PlayStoreLinkHelper.isDeepLinkSupported(this, dmartHomePlayStoreLinkLabel)
            ) {
                SharedPrefs.putString("appUpdatePlayStoreLink", null)
                PlayStoreLinkHelper.fetchDeepLink(LinkFetchHandler(this, 2), this, dmartHomePlayStoreLinkLabel, "APP_OPEN", false)
            } else if (savedInstanceState != null) {
                try {
                    val actionUrl = intent?.getStringExtra("action_url") ?: ""
                    val heading = intent?.getStringExtra("heading") ?: ""
                    // A notification target is tried first with its action_url and heading, which
                    // default to empty strings. If it opens, this screen finishes; otherwise, or
                    // on any exception, the raw extras are examined.
                    if (RedirectionHelper.openFromNotification(this, actionUrl, heading)) finish() else handleNotificationExtras(savedInstanceState)
                } catch (_: Exception) {
                    handleNotificationExtras(savedInstanceState)
                }
            } else scheduleSplashEnd()
        }
    }

    /**
     * Turns notification extras into a landing-page intent, with an order id from the referrer
     * extra taking precedence. When no landing page is left, the splash ends on its timer.
     */
    fun handleNotificationExtras(extras: Bundle) {
        var landingPage = extras.getString("landingPage")
        var landingPageValue = extras.getString("landingPageValue")
        val pageHeaderValue = extras.getString("pageHeaderValue")
        val interLandUrl = extras.getString("interLandUrl")
        val interBtnText = extras.getString("interBtnText")
        val title = extras.getString("title")
        val body = extras.getString("body")
        val imageUrl = extras.getString("imageUrl")
        val textColor = extras.getString("textColor")
        val campaignName = extras.getString("campaignName")
        val requestId = extras.getString("notificationRequestId")

        // This key is the platform's Intent.EXTRA_REFERRER.
        if (extras.containsKey("android.intent.extra." + "REFERRER")) {
            val referrerURL = extras.getString("android.intent.extra." + "REFERRER")
            if (referrerURL != null) {
                val orderIdStringWithEscapeCharacters: String? = run findOrderId@{
                    // Handles two referrer shapes. With three "?" parts, for example
                    // "h?q?a%3D1%26orderId%3D<id>", the third part is split on "%26" and the item
                    // "orderId%3D<id>" gives "<id>". With two parts, for example
                    // "h?x=1&amp;orderId=<id>", the query is split on "&amp;" and "<id>" is taken
                    // after "orderId=".
                    if (referrerURL.contains("orderId")) {
                        val orderIdSplit1 = referrerURL.split("?")
                        if (orderIdSplit1.size >= 3) {
                            val subSplit = orderIdSplit1[2].split("%26")
                            for (index in subSplit.indices) {
                                if (subSplit[index].contains("orderId") && subSplit[index].contains("%3D")) {
                                    val valueSplit = subSplit[index].split("%3D")
                                    if (valueSplit.isNotEmpty()) {
                                        return@findOrderId valueSplit[1]
                                    }
                                }
                            }
                        } else if (orderIdSplit1.size == 2) {
                            for (orderIdItem in orderIdSplit1[1].split("&amp;")) {
                                if (orderIdItem.startsWith("orderId")) {
                                    val orderIdSplitList = orderIdItem.split("orderId=")
                                    if (orderIdSplitList.size >= 2) {
                                        return@findOrderId orderIdSplitList[1]
                                    }
                                }
                            }
                        }
                    }
                    null
                }
                if (orderIdStringWithEscapeCharacters != null) {
                    try {
                        // A decodable order id overrides the landing page with the order
                        // confirmation page. Invalid Base64 throws IllegalArgumentException, which
                        // is recorded, and the original extras are kept.
                        landingPageValue = String(
                            Base64.decode(orderIdStringWithEscapeCharacters, Base64.DEFAULT),
                            StandardCharsets.UTF_8
                        )
                        landingPage = "Order Confirmation"
                    } catch (e: IllegalArgumentException) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }
        }

        // A blank or missing landing page does not open anything and falls back to the timed
        // splash end.
        if (landingPage != null && landingPage.isNotBlank()) {
            startActivity(
                IntentFactory.notificationIntent(
                    this,
                    landingPage,
                    pageHeaderValue,
                    landingPageValue,
                    interLandUrl,
                    interBtnText,
                    title,
                    body,
                    imageUrl,
                    textColor,
                    campaignName,
                    requestId
                )
            )
            finish()
        } else {
            scheduleSplashEnd()
        }
    }

    /**
     * Passed as the completion to the startup callbacks. It marks the timer as elapsed and then
     * tries to route.
     */
    private fun onComplete() {
        isTimerElapsed = true
        routeFromIntent()
    }

    /**
     * Loads a background splash file by extension. A missing file or view, a null or unknown
     * extension, and webp below API 28 all show the stock image. Load errors also go to
     * showStockImage, and animationListener runs once the image is ready.
     */
    fun showSplashImage(
        imageFile: File?,
        imgView: ImageView?,
        extension: String?,
        animationListener: () -> Unit,
    ) {
        when {
            imageFile == null || imgView == null -> showStockImage()
            else -> if (extension != null) {
                when (extension) {
                    "jpg", "png" -> SplashImageLoader.loadImage(
                        this, imageFile, imgView,
                        onError = ::showStockImage, onReady = animationListener
                    )
                    "gif" -> {
                        // The config is read again from its JSON on each call. A parse failure, or
                        // no stored JSON, leaves it null, and the gif then repeats once.
                        val splashConfig = try {
                            Gson().fromJson(
                                SharedPrefs.getString("SPLASH_IMAGE_CONFIG", "keySplashConfigItem", null),
                                object : TypeToken<SplashImageConfigurationObj>() {}
                            )
                        } catch (e: Exception) {
                            null
                        }
                        SplashImageLoader.loadImage(
                            this, imageFile, imgView,
                            repeatCount = if (splashConfig?.repeatGifForBg == "true") -1 else 1,
                            onError = ::showStockImage, onReady = animationListener
                        )
                    }
                    "webp" -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // For webp the default repeat count is 0 rather than the gif default of 1.
                        // It becomes -1 only when repeatGifForBg is "true".
                        val splashConfig = try {
                            Gson().fromJson(
                                SharedPrefs.getString("SPLASH_IMAGE_CONFIG", "keySplashConfigItem", null),
                                object : TypeToken<SplashImageConfigurationObj>() {}
                            )
                        } catch (e: Exception) {
                            null
                        }
                        SplashImageLoader.loadImage(
                            this, imageFile, imgView,
                            repeatCount = if (splashConfig?.repeatGifForBg == "true") -1 else 0,
                            onError = ::showStockImage, onReady = animationListener
                        )
                    } else showStockImage()
                    else -> showStockImage()
                }
            } else {
                showStockImage()
            }
        }
    }

    /**
     * Loads a logo file as an image or a Lottie animation, switching between the image view and
     * the animation view. All three views are required, or the stock image is shown.
     */
    fun showSplashAnimation(
        imageFile: File?,
        imgView: ImageView?,
        animationView: LottieAnimationView?,
        extension: String?,
        animationListener: () -> Unit,
    ) {
        when {
            imageFile == null || imgView == null || animationView == null -> showStockImage()
            else -> {
                val splashImageWidth: Int
                val splashImageHeight: Int
                // Raster logos are fitted to the screen. The bitmap's pixel size is treated as dp
                // and converted with system metrics, then scaled to fit. For example, 600x300 at
                // density 2.625 gives 1575x787; on a 1080-wide screen the width is too large, so
                // the size becomes 1080 by 787*1080/1575 = 539. The height is only checked when
                // the width already fits.
                if (extension == "gif" || extension == "jpg" || extension == "png" || extension == "webp") {
                    val displayMetrics = Resources.getSystem().displayMetrics
                    val deviceWidth = displayMetrics.widthPixels
                    val deviceHeight = displayMetrics.heightPixels
                    val (fetchedWidth, fetchedHeight) = try {
                        val mBitmap = BitmapFactory.decodeFile(imageFile.path)
                        when {
                            mBitmap != null -> {
                                val mBitmapWidth = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    mBitmap.width.toFloat(), Resources.getSystem().displayMetrics
                                ).toInt()
                                val mBitmapHeight = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    mBitmap.height.toFloat(), Resources.getSystem().displayMetrics
                                ).toInt()
                                when {
                                    mBitmapWidth > deviceWidth -> Pair(
                                        deviceWidth,
                                        (mBitmapHeight * deviceWidth) / mBitmapWidth
                                    )
                                    mBitmapHeight > deviceHeight -> Pair(
                                        (mBitmapWidth * deviceHeight) / mBitmapHeight,
                                        deviceHeight
                                    )
                                    else -> Pair(mBitmapWidth, mBitmapHeight)
                                }
                            }
                            else -> Pair(0, 0)
                        }
                    } catch (ignored: Exception) {
                        Pair(0, 0)
                    }
                    splashImageWidth = fetchedWidth
                    splashImageHeight = fetchedHeight
                    // A null bitmap or a decoding exception yields 0x0, which falls back to the
                    // stock image before anything is shown.
                    if (splashImageWidth == 0 && splashImageHeight == 0) {
                        showStockImage()
                        return
                    }
                } else {
                    // Lottie and unknown extensions skip measuring, because the sizes are not used
                    // in their branches.
                    splashImageWidth = 0
                    splashImageHeight = 0
                }
                when (extension) {
                    "jpg", "png" -> {
                        imgView.visible()
                        animationView.gone()
                        SplashImageLoader.loadImage(
                            this, imageFile, imgView, splashImageWidth, splashImageHeight,
                            onError = ::showStockImage, onReady = animationListener
                        )
                    }
                    "gif" -> {
                        imgView.visible()
                        animationView.gone()
                        val splashConfig = try {
                            Gson().fromJson(
                                SharedPrefs.getString("SPLASH_IMAGE_CONFIG", "keySplashConfigItem", null),
                                object : TypeToken<SplashImageConfigurationObj>() {}
                            )
                        } catch (e: Exception) {
                            null
                        }
                        SplashImageLoader.loadImage(
                            this, imageFile, imgView, splashImageWidth, splashImageHeight,
                            if (splashConfig?.repeatGifForLogo == "true") -1 else 1, ::showStockImage, animationListener
                        )
                    }
                    "webp" -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        imgView.visible()
                        animationView.gone()
                        val splashConfig = try {
                            Gson().fromJson(
                                SharedPrefs.getString("SPLASH_IMAGE_CONFIG", "keySplashConfigItem", null),
                                object : TypeToken<SplashImageConfigurationObj>() {}
                            )
                        } catch (e: Exception) {
                            null
                        }
                        SplashImageLoader.loadImage(
                            this, imageFile, imgView, splashImageWidth, splashImageHeight,
                            if (splashConfig?.repeatGifForLogo == "true") -1 else 0, ::showStockImage, animationListener
                        )
                    } else showStockImage()
                    "dotLottie" -> {
                        imgView.gone()
                        animationView.visible()
                        val repeatCount = SplashHelper.getLottieRepeatCount()
                        val onLottieFailed = SplashAction(this, 2)
                        try {
                            // A dotLottie file is read as a zip stream keyed by the file name.
                            // When handleImageAssetsForLottie is on, an image asset delegate is
                            // set on the view before the listeners are added.
                            val logo = ZipInputStream(FileInputStream(imageFile))
                            val compositionTask = LottieCompositionFactory.fromZipStream(logo, imageFile.name)
                            val rcConfigFeatures = SharedPrefs.getObject(
                                "DMART_PREF", "rcConfigFeatures", ConfigFeatureRemoteConfigResponse::class.java
                            )
                            if (SharedHelpers.toBooleanOrDefault(rcConfigFeatures?.handleImageAssetsForLottie, false)) {
                                animationView.setImageAssetDelegate(ListenerAdapter(animationView, 28))
                            }
                            compositionTask.addListener(LottieLoadedListener(animationView, repeatCount, onLottieFailed, 0))
                            compositionTask.addFailureListener(LottieErrorListener(onLottieFailed, 0))
                        } catch (ex: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(ex)
                            // Failures to open or parse the file call the same failure action that
                            // the composition listeners get.
                            onLottieFailed.invoke()
                        }
                        // The listener runs as soon as loading starts, not when the animation is
                        // ready, and it runs even after a failure.
                        animationListener()
                    }
                    "json" -> {
                        imgView.gone()
                        animationView.visible()
                        val repeatCount = SplashHelper.getLottieRepeatCount()
                        // A plain JSON animation uses failure code 1, while the zip branch above
                        // uses 2, so the failure action can tell the two formats apart.
                        val onLottieFailed = SplashAction(this, 1)
                        try {
                            val logo = FileInputStream(imageFile)
                            val compositionTask = LottieCompositionFactory.fromJsonInputStream(logo, imageFile.name)
                            compositionTask.addListener(LottieLoadedListener(animationView, repeatCount, onLottieFailed, 1))
                            compositionTask.addFailureListener(LottieFailureListener(onLottieFailed, 1))
                        } catch (ex: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(ex)
                            onLottieFailed.invoke()
                        }
                        animationListener()
                    }
                    else -> showStockImage()
                }
            }
        }
    }

    /**
     * Returns the names of the .xml files in the app's shared_prefs directory without their
     * extension. A missing directory or a null listing gives an empty list.
     */
    fun listSharedPrefFiles(): List<String> {
        val appDataPath = applicationInfo?.dataDir
        val prefsDir = File(appDataPath, "shared_prefs")
        return when {
            prefsDir.exists() && prefsDir.isDirectory -> prefsDir.listFiles()
                ?.filter { it.isFile && it.name.endsWith(".xml") }
                ?.map { it.name.removeSuffix(".xml") }?.toList() ?: emptyList()
            else -> emptyList()
        }
    }

    /**
     * Posts the splash timeout task on the main looper. An active splash config sets the delay
     * from its duration, with a minimum of 1000 ms: "500" becomes 1000 and "3500" stays 3500. A
     * null or unparsable duration, or an inactive config, gives 2000 ms.
     */
    fun scheduleSplashEnd() {
        val handler = Handler(Looper.getMainLooper())
        val splashTimeout = SplashTimeoutTask(this, 29)
        val splashConfig = com.bumptech.glide.SharedAppState.getSplashImageConfig()
        val displayTime: Long = if (
            SplashHelper.isSplashActive(
                splashConfig?.validitySplash,
                splashConfig?.validFromSplash,
                splashConfig?.mStoreIds
            )
        ) {
            val duration = com.bumptech.glide.SharedAppState.getSplashImageConfig()?.duration
            var value = 2000
            if (duration != null) {
                try {
                    value = duration.toInt()
                    if (value < 1000) value = 1000
                } catch (ex: Exception) {
                }
            }
            value.toLong()
        } else 2000L
        handler.postDelayed(splashTimeout, displayTime)
    }

    /**
     * Finishes the splash after starting home, so back does not return here.
     */
    fun openHomeForExpiredLink() {
        val intent = Intent(this, HomeActivity::class.java)
        intent.putExtra("is_from_deeplinking", true)
        intent.putExtra("brametix_ttl_expiry", true)
        startActivity(intent)
        finish()
    }

    /**
     * Hides the downloaded image, logo and both animations but leaves the overlay as it is, unlike
     * hideSplashViews. The stock image and logo are made visible, and loading is posted to each
     * view's own queue.
     */
    fun showStockImage() {
        splashViews?.let { it.splashImage.gone() }
        splashViews?.let { it.splashLogo.gone() }
        splashViews?.let { it.splashAnimation.gone() }
        splashViews?.let { it.logoAnimation.gone() }
        splashViews?.let {
            val stockImage = it.stockImage
            stockImage.visible()
            stockImage.post(StockImageLoader(stockImage, this, 0))
        }
        splashViews?.let {
            val stockLogo = it.stockLogo
            stockLogo.visible()
            stockLogo.post(StockImageLoader(stockLogo, this, 1))
        }
    }

    fun routeFromIntent() {
        when {
            // Does nothing until both flags are set. A VIEW intent with data is routed by its
            // query; anything else opens home with isComingFromSplash.
            isTimerElapsed && isDataReady -> when {
                Intent.ACTION_VIEW == intentAction && intentDataString != null -> {
                    // The query is everything after the first "?", or the whole string when there
                    // is no "?", since indexOf then gives -1. It is URL-decoded only when it holds
                    // no "&"; otherwise the values are used as written.
                    val query = intentDataString!!.substring(intentDataString!!.indexOf("?") + 1)
                    val params: String? = try {
                        if (!query.contains("&")) URLDecoder.decode(query, "UTF-8") else query
                    } catch (e: UnsupportedEncodingException) {
                        e.message
                        query
                    }
                    val paramArray = params?.split("&") ?: listOf()
                    when {
                        // Every check is a plain substring test on the whole query. For example,
                        // "h/EmailValidationCmd?langId=-1&dmUserId=5&validationCode=x" matches and
                        // passes all three values to home.
                        intentDataString!!.contains("EmailValidationCmd") && params != null && params.contains("langId") && params.contains("dmUserId") && params.contains("validationCode") -> {
                            pendingIntent = Intent(this, HomeActivity::class.java)
                            pendingIntent!!.putExtra("isComingFromSplash", true)

                            paramArray.forEach {
                                // Keys match case-insensitively. Pairs without "=" are skipped,
                                // and for "a=b=c" only "b" is kept.
                                val nameValuePair = it.split("=")
                                if (nameValuePair.size < 2) return@forEach
                                when {
                                    nameValuePair[0].equals("langId", true) -> pendingIntent?.putExtra("langId", nameValuePair[1])
                                    nameValuePair[0].equals("dmUserId", true) -> pendingIntent?.putExtra("dmUserId", nameValuePair[1])
                                    nameValuePair[0].equals("validationCode", true) -> pendingIntent?.putExtra("validationCode", nameValuePair[1])
                                }
                            }
                            pendingIntent?.putExtra("is_from_deeplinking", true)
                        }
                        intentDataString!!.contains("contactUs") && params != null && params.contains("storeId") && params.contains("langId") && params.contains("catalogId") -> {
                            pendingIntent = Intent(this, WebViewActivity::class.java)
                            paramArray.forEach {
                                val nameValuePair = it.split("=")
                                if (nameValuePair.size < 2) return@forEach
                                when {
                                    nameValuePair[0].equals("storeId", true) -> pendingIntent?.putExtra("storeId", nameValuePair[1])
                                    nameValuePair[0].equals("langId", true) -> pendingIntent?.putExtra("langId", nameValuePair[1])
                                    nameValuePair[0].equals("catalogId", true) -> pendingIntent?.putExtra("catalogId", nameValuePair[1])
                                }
                            }
                            pendingIntent?.putExtra("is_from_deeplinking", true)
                        }
                        intentDataString!!.contains("AjaxLogonForm") && params != null && params.contains("isEmailChange") && params.contains("langId") -> {
                            pendingIntent = Intent(this, MyAccountActivity::class.java)
                            paramArray.forEach {
                                val nameValuePair = it.split("=")
                                if (nameValuePair.size < 2) return@forEach
                                when {
                                    nameValuePair[0].equals("langId", true) -> pendingIntent?.putExtra("langId", nameValuePair[1])
                                    nameValuePair[0].equals("isEmailChange", true) -> pendingIntent?.putExtra("isEmailChange", nameValuePair[1])
                                }
                            }
                            pendingIntent?.putExtra("is_from_deeplinking", true)
                        }
                        else -> {
                            // A VIEW link that matches no known command opens home with
                            // is_from_deeplinking set to false.
                            pendingIntent = Intent(this, HomeActivity::class.java)
                            pendingIntent!!.putExtra("isComingFromSplash", true)
                            pendingIntent?.putExtra("is_from_deeplinking", false)
                        }
                    }
                    startActivity(pendingIntent)
                    finish()
                }
                else -> {
                    val homeIntent = Intent(this, HomeActivity::class.java)
                    homeIntent.putExtra("isComingFromSplash", true)
                    startActivity(homeIntent)
                    finish()
                }
            }
            else -> return
        }
    }

    /**
     * Sends the launch intent's link to the right handler. A link whose host and scheme match the
     * two string resources is fetched from the server, unless disableDLinks is on. Any other
     * intent goes through the dynamic link lookup, or straight to handleLink with no link when
     * disableFirebaseDeeplink is on.
     */
    fun resolveDynamicLink() {
        val deepLink = this@SplashActivity.intent?.data
        if (deepLink != null) {
            deepLink.toString()
            val rcConfigFeatures = SharedPrefs.getObject(
                "DMART_PREF", "rcConfigFeatures", ConfigFeatureRemoteConfigResponse::class.java
            )
            val enableInstallReferrerKillSwitch = SharedHelpers.toBooleanOrDefault(rcConfigFeatures?.disableDLinks, false)
            if (deepLink.host == this@SplashActivity.getString(2131951827) && deepLink.scheme == this@SplashActivity.getString(2131951828) && !enableInstallReferrerKillSwitch) {
                val linkIntent = this@SplashActivity.intent
                val handleInstallReferrerLinkFetch = LinkFetchHandler(this, 1)
                try {
                    val extractFirebaseDynamicLink = linkIntent?.data
                    if (extractFirebaseDynamicLink == null) {
                        handleInstallReferrerLinkFetch(null, null, null, false)
                        return
                    }
                    // The link's last path segment is sent as the device id with the APP_OPEN
                    // source, and the full link string is kept as the campaign name for the
                    // callback.
                    val deviceId = extractFirebaseDynamicLink.lastPathSegment
                    val extractedCampaignName = extractFirebaseDynamicLink.toString()
                    val deeplinkParams = DeepLinkFetchRequest(deviceId, "APP_OPEN", "Android")
                    ApiClient.enqueue(
                        ApiClient.getService(false).fetchAppDeepLink(deeplinkParams),
                        DeepLinkFetchCallback(handleInstallReferrerLinkFetch, this, deviceId, extractedCampaignName, true),
                        0
                    )
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    // Any failure while building or enqueuing the request reports an empty result,
                    // so the flow continues instead of stalling.
                    handleInstallReferrerLinkFetch.invoke(null, null, null, false)
                }
                return
            }
        }

        val rcConfigFeatures = SharedPrefs.getObject(
            "DMART_PREF", "rcConfigFeatures", ConfigFeatureRemoteConfigResponse::class.java
        )
        val disableDLinks = SharedHelpers.toBooleanOrDefault(rcConfigFeatures?.disableFirebaseDeeplink, false)
        when {
            disableDLinks -> handleLink(null, "", null)
            else -> {
                // The success listener gets the link handler built from this activity, and the
                // failure listener gets this activity.
                val dynamicLink = Firebase.dynamicLinks.getDynamicLink(this@SplashActivity.intent)
                val dynamicLinkHandler = DynamicLinkHandler(this, 1)
                dynamicLink.addOnSuccessListener(ListenerAdapter(dynamicLinkHandler, 9))
                    .addOnFailureListener(ListenerAdapter(this, 10))
            }
        }
    }
}
