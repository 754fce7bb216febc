package app.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import address.session.DmUiHelper
import api.ApiManager
import app.callbacks3.MultiCallback
import app.listing2.HamburgerMenuFragment
import app.pref.SharedPrefs
import callback.FailureCallback
import cart.callback.RefreshListener
import app.ui.binding.BottomNavLayoutBinding
import app.ui.binding.HomeScreenBinding
import app.ui.binding.HomeScreenBinding2
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.R
import `in`.dmart.dataprovider.model.bottomnav.BottomMenuItem
import `in`.dmart.dataprovider.model.remoteconfig.InAppUpdate
import `in`.dmart.home.HomeActivity
import kotlinx.coroutines.launch

/**
 * Base of the app's screens. It sets the shared layout (drawer, toolbar, bottom navigation) and
 * inflates each screen's own layout into [viewStub] when the screen calls setContentView with a
 * layout id; a screen registers its inflate listener on [viewStub] before that call. It also holds
 * the loading dialog, the toolbar menu with the cart count, the network snackbars and the in-app
 * update prompts that the screens share.
 */
abstract class BaseActivity : AppCompatActivity(), RefreshListener {

    /** The shared base layout, bound as HomeScreenBinding2 variant 0. */
    @JvmField
    var baseBinding: HomeScreenBinding2? = null

    /** Takes the screen's own layout; null once it has been inflated. */
    @JvmField
    var viewStub: ViewStub? = null
    /** Signed in (true) or out (false), for the screens that watch it (the home page). */
    var loginState: androidx.lifecycle.MutableLiveData<Boolean>? = androidx.lifecycle.MutableLiveData()
    /** The toolbar badge should animate once the menu is drawn (unread notifications arrived). */
    var badgeAnimationPending = false
    /** The toolbar cart shows (the page on top made itself visible). */
    var isCartVisible = false

    @JvmField
    var presenter: HeaderMenuHelper? = null

    /** This screen; set in onCreate for the helpers that are handed the activity. */
    lateinit var activity: BaseActivity

    @JvmField
    var bottomNavUtil: BaseBottomNavUtil? = null

    @JvmField
    var progressDialog: Dialog? = null

    /** Offers the search screen for the "/recommendProduct" deep link (DeepLinkRouter). */
    var loadingDialogHolder: app.listing2.SearchRecommendation? = null

    /** The saved cart (the promo nudge's progress reads its subtotal). */
    val cartState: `in`.dmart.addtocart.model.CartObject? get() = app.callback.CartHelper.loadCart()

    @JvmField
    var optionsMenu: Menu? = null

    /** The toolbar cart icon, shaken when the notification badge is set. */
    @JvmField
    var cartIconView: View? = null

    /** Title shown in the toolbar header by setToolbarTitle. */
    @JvmField
    var currentTitle: String? = null

    @JvmField
    var drawerToggle: ActionBarDrawerToggle? = null

    @JvmField
    var bottomMenuItem1: BottomMenuItem? = null
    @JvmField
    var bottomMenuItem2: BottomMenuItem? = null
    @JvmField
    var bottomMenuItem3: BottomMenuItem? = null
    @JvmField
    var bottomMenuItem4: BottomMenuItem? = null
    @JvmField
    var bottomMenuItem5: BottomMenuItem? = null

    @JvmField
    var appUpdateManager: AppUpdateManager? = null

    /** The update prompts read the same manager under this name. */
    var billingUpdateManager: AppUpdateManager?
        get() = appUpdateManager
        set(value) {
            appUpdateManager = value
        }

    @JvmField
    var updateDialogShowing = false

    @JvmField
    var isUpdateFlowActive = false

    @JvmField
    var isRestartSnackbarShown = false

    /** Id of the view whose click started the pick-up point search. */
    @JvmField
    var selectedViewId = 0

    /** Retry count handed to the network snackbar's retry click. */
    @JvmField
    var onResumeRefresh = 0

    private var snackbar: Snackbar? = null

    open fun getScreenName(): String? = null

    /** Page tag matched against widget page tags; screens with one override it. */
    open fun getPageName(): String = ""

    /** Called once the screen's own layout has been inflated. */
    open fun onBaseLayoutReady() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = this
        ApiManager.rootState = this
        val root = layoutInflater.inflate(R.layout.activity_base, null, false)
        super.setContentView(root)
        val binding = HomeScreenBinding2.bind(root)
        baseBinding = binding
        viewStub = binding.eighteenthView as ViewStub
        val toolbar = (binding.seventeenthView as HomeScreenBinding).root as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val drawer = binding.sixthView as DrawerLayout
        drawerToggle = ActionBarDrawerToggle(this, drawer, toolbar, R.string.drawer_open, R.string.drawer_close)
        // Only the home shell opens the side menu; every other screen shows a back arrow.
        if (this is HomeActivity) {
            if (savedInstanceState == null) {
                supportFragmentManager.beginTransaction().replace(R.id.navigationView, HamburgerMenuFragment()).commit()
            }
        } else {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            setupToolbar()
        }
        presenter = HeaderMenuHelper(this, binding, this)
        bottomNavUtil = BaseBottomNavUtil(this, binding)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, UpdateDialogHandler(this, 0).let { handler ->
            androidx.core.view.OnApplyWindowInsetsListener { v, insets -> handler(v, insets); insets }
        })
    }

    /** Inflates [layoutResID] into the base layout's stub, or sets it as the whole content once the stub is gone. */
    override fun setContentView(layoutResID: Int) {
        val stub = viewStub
        if (stub == null) {
            super.setContentView(layoutResID)
            return
        }
        stub.layoutResource = layoutResID
        stub.inflate()
        viewStub = null
        onBaseLayoutReady()
    }

    override fun onResume() {
        super.onResume()
        ApiManager.rootState = this
        updateCartCount(cartCount())
    }

    override fun onDestroy() {
        hideProgressDialog()
        snackbar?.dismiss()
        if (ApiManager.rootState === this) ApiManager.rootState = null
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (menu == null) return false
        menuInflater.inflate(R.menu.menu_base, menu)
        optionsMenu = menu
        updateCartMenuItem(menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finishAndGoBack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** Wires the cart item's action view: its icon opens the cart and its badge shows the count. */
    open fun updateCartMenuItem(menu: Menu) {
        val cartItem = menu.findItem(R.id.action_cart) ?: return
        val actionView = cartItem.actionView ?: return
        cartIconView = actionView.findViewById(R.id.cartIcon)
        actionView.setOnClickListener(ActionClickListener(presenter, 0))
        showCartBadge(actionView.findViewById(R.id.cartBadge), cartCount())
    }

    /** Stores the cart count and shows it on the toolbar cart badge; 0 hides the badge. */
    fun updateCartCount(count: Int) {
        SharedPrefs.putString("cartItemCount", count.toString())
        val badge = optionsMenu?.findItem(R.id.action_cart)?.actionView?.findViewById<TextView>(R.id.cartBadge)
        showCartBadge(badge, count)
    }

    private fun cartCount(): Int =
        SharedPrefs.getString("DMART_PREF", "cartItemCount", null)?.trim()?.toIntOrNull() ?: 0

    private fun showCartBadge(badge: TextView?, count: Int) {
        if (badge == null) return
        badge.text = count.toString()
        badge.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    // ---- toolbar ----

    /** Shows [title] in the toolbar header. */
    fun setToolbarTitle(title: String?) {
        currentTitle = title
        HeaderAction(this, 0).invoke()
    }

    fun setTitleTextSelected(title: String?) = setToolbarTitle(title)

    /** Shows the back arrow, which runs finishAndGoBack. */
    open fun setupToolbar() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbarBinding()?.root?.let { (it as Toolbar).setNavigationOnClickListener { finishAndGoBack() } }
    }

    fun hideToolbarLogo() {
        toolbarBinding()?.homeTagContainer?.visibility = View.GONE
    }

    private fun toolbarBinding(): HomeScreenBinding? = baseBinding?.seventeenthView as HomeScreenBinding?

    // ---- bottom navigation ----

    private fun bottomNav(): BottomNavLayoutBinding? = baseBinding?.eighthView as BottomNavLayoutBinding?

    /** Hides the bottom navigation bar. */
    fun hideCartBar() {
        bottomNav()?.bottomNavContainer?.visibility = View.GONE
    }

    /**
     * Marks the tab of [selectedItem] ([icon], [label]) as selected: every tab first gets its
     * unselected icon, colours and label colour, then the selected one gets its own.
     */
    fun updateBottomMenuSelection(selectedItem: BottomMenuItem?, icon: ImageView?, label: TextView?) {
        val util = bottomNavUtil ?: return
        val nav = bottomNav() ?: return
        val items = arrayOf(bottomMenuItem1, bottomMenuItem2, bottomMenuItem3, bottomMenuItem4, bottomMenuItem5)
        val labels = arrayOf(nav.homeLabel, nav.categoryLabel, nav.myAccountLabel, nav.dynamicOneLabel, nav.dynamicTwoLabel)
        val strokes = arrayOf(nav.firstStrokeView, nav.secondStrokeView, nav.thirdStrokeView, nav.fourthStrokeView, nav.fifthStrokeView)
        try {
            BottomNavStyler(util, items[0], items[1], items[2], items[3], items[4], 0).invoke()
            BottomNavStyler(util, items[0], items[1], items[2], items[3], items[4], 1).invoke()
            for (i in items.indices) {
                BaseBottomNavUtil.setBackgroundColorFromHex(strokes[i], items[i]?.unSelectedStrokeColor)
                parseColor(items[i]?.unselectedTextColor)?.let { labels[i].setTextColor(it) }
            }
            if (icon != null) {
                for (kind in 0..2) {
                    BottomNavSelectionUpdater(util, icon, items[0], items[1], items[2], items[3], items[4], kind).invoke()
                }
            }
            parseColor(selectedItem?.selectedTextColor)?.let { label?.setTextColor(it) }
        } catch (e: Exception) {
            // A colour the config gives in a form Color cannot parse leaves the bar as it is.
        }
    }

    private fun parseColor(color: String?): Int? =
        try { if (color == null) null else android.graphics.Color.parseColor(color) } catch (e: Exception) { null }

    // ---- navigation ----

    /** What the toolbar's back arrow does: tracks the click and closes the screen. */
    open fun finishAndGoBack() {
        onBackPressedTracked()
        finish()
    }

    /** The back action under the name some screens override; [navigateBack] with a screen runs its back action. */
    open fun navigateBack() = finishAndGoBack()

    fun navigateBack(activity: BaseActivity) = activity.finishAndGoBack()

    /** Logs the toolbar back-arrow click. */
    fun onBackPressedTracked() {
        SharedHelpers.logEventWithMask(this, null, null, "Back_Button", screenBundle())
    }

    /** Logs the system back press. */
    fun onSystemBackPressedTracked() {
        SharedHelpers.logEventWithMask(this, null, null, "System_Back_Button", screenBundle())
    }

    private fun screenBundle() = Bundle().apply { putString("pageTitle", getScreenName() ?: javaClass.simpleName) }

    /** Opens the home screen on top of a cleared task. */
    fun openHomeScreen() {
        val intent = Intent(this, HomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    // ---- loading dialog ----

    /** Shows the loading dialog unless one is already showing. */
    fun showProgressDialog() {
        HeaderAction(this, 2).invoke()
    }

    fun showLoader() = showProgressDialog()
    fun showProgress() = showProgressDialog()
    fun showLoadingDialog() = showProgressDialog()

    /** Dismisses the loading dialog if it is showing. */
    fun hideProgressDialog() {
        try {
            val dialog = progressDialog
            if (dialog != null && dialog.isShowing) dialog.dismiss()
        } catch (e: Exception) {
            // The window may already be gone when the activity is finishing.
        }
    }

    fun dismissProgressDialog() = hideProgressDialog()
    fun dismissLoadingDialog() = hideProgressDialog()
    open fun hideLoader() = hideProgressDialog()

    /** Notify me for an out-of-stock product (the product cards' and page's "Notify me"). */
    /** The names a product card's notify-me button (ClickHandler kind 22) asks by. */
    fun subscribeNotifyMe(sku: ProductSKU?, onDone: Any?, anchor: View?) = showNotificationPermissionDialog(sku, onDone, anchor)

    fun unsubscribeNotifyMe(sku: ProductSKU?, onDone: Any?, anchor: View?) = showNotifyMeDialog(sku, onDone, anchor)

    fun showNotificationPermissionDialog(sku: ProductSKU?, onDone: Any?, anchor: View?) =
        `in`.dmart.notifyme.NotifyMeRequests.subscribe(this, sku, onDone, anchor)

    /** Ends a notify-me subscription after the user confirms (the "Notified" button). */
    fun showNotifyMeDialog(sku: ProductSKU?, onDone: Any?, anchor: View?) =
        `in`.dmart.notifyme.NotifyMeRequests.confirmUnsubscribe(this, sku, onDone, anchor)
    fun hideProgress() = hideProgressDialog()

    // ---- network ----

    fun isNetworkAvailable(): Boolean {
        return try {
            val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info = manager.activeNetworkInfo
            info != null && info.isConnectedOrConnecting
        } catch (e: Exception) {
            false
        }
    }

    /** Restarts [activity] without an animation when the network is available. */
    open fun refreshIfOnline(activity: Activity?) {
        if (activity == null || !isNetworkAvailable()) return
        activity.overridePendingTransition(0, 0)
        activity.finish()
        activity.overridePendingTransition(0, 0)
        activity.startActivity(activity.intent)
    }

    /** Reloads the screen, after a cart change or a retry; screens with their own reload override it. */
    override fun onRefresh() {
        refreshIfOnline(this)
    }

    /** The retry click found the network back: the snackbar goes and the screen reloads. */
    fun onNetworkRestored() {
        snackbar?.dismiss()
        onRefresh()
    }

    /** Snackbar for a failed request with a Retry action that reloads the screen once online. */
    fun showRetrySnackbar() {
        val msg = DmUiHelper.getCommonMsg()
        val text = msg?.retrySnackbarTitleTxt.orEmpty().ifBlank { getString(R.string.snackbar_no_internet) }
        val action = msg?.retrySnackbarBtnTxt.orEmpty().ifBlank { getString(R.string.snackbar_retry) }
        showSnackbar(text, action) {
            onResumeRefresh++
            if (isNetworkAvailable()) onNetworkRestored() else showRetrySnackbar()
        }
    }

    /** Snackbar for a failed request that only offers to close it. */
    fun showDismissSnackbar() {
        val msg = DmUiHelper.getCommonMsg()
        val text = msg?.dismissSnackbarTitleTxt.orEmpty().ifBlank { getString(R.string.snackbar_no_internet) }
        val action = msg?.dismissSnackbarBtnTxt.orEmpty().ifBlank { getString(R.string.snackbar_dismiss) }
        showSnackbar(text, action) { snackbar?.dismiss() }
    }

    /** Snackbar for an error the screen cannot recover from; its action leaves the screen. */
    fun showGoBackSnackbar() {
        val msg = DmUiHelper.getCommonMsg()
        val text = msg?.goBackSnackbarTitleTxt.orEmpty().ifBlank { getString(R.string.snackbar_went_wrong) }
        val action = msg?.goBackSnackbarBtnTxt.orEmpty().ifBlank { getString(R.string.snackbar_go_back) }
        showSnackbar(text, action) { finish() }
    }

    fun showNetworkError() = showRetrySnackbar()
    fun showNoNetworkError() = showRetrySnackbar()
    fun showNetworkSnackbar() = showDismissSnackbar()

    private fun showSnackbar(text: String, action: String, onAction: () -> Unit) {
        val anchor = baseBinding?.root ?: findViewById(android.R.id.content) ?: return
        snackbar?.dismiss()
        val bar = Snackbar.make(anchor, text, Snackbar.LENGTH_INDEFINITE)
        bar.setAction(action) { onAction() }
        snackbar = bar
        bar.show()
    }

    // ---- session ----

    /** Signs out on the server (this device, or every device) and then clears the session. */
    fun logoutAndRedirect(fromAllDevices: Boolean) {
        ApiManager.enqueueCall(ApiManager.getApi(true).logout(fromAllDevices), MultiCallback(this, fromAllDevices, 5), 0)
    }

    /** Forgets the signed-in user and the cart, then opens home. */
    fun clearUserSession() {
        SharedPrefs.removeKey("logindata")
        SharedPrefs.removeKey("dm_token")
        SharedPrefs.removeKey("USER_ID")
        SharedPrefs.putString("user_type", "0")
        SharedPrefs.putString("cartItemCount", "0")
        openHomeScreen()
    }

    /** Applies a referral id from a link: validated for a guest, applied for a signed-in user. */
    fun handleReferral(referralId: String?) {
        lifecycleScope.launch { referralSubmitTask(referralId) }
    }

    /**
     * Opens the landing content behind [link] ("/bottomsheet/<id>" or "/alertdialog/<id>") as a
     * bottom sheet ([source] "fromBottomSheet") or as an alert dialog.
     */
    fun handleActionUrl(source: String, link: String) {
        val uniqueId = link.substringAfter('/').substringAfter('/', "")
        if (uniqueId.isBlank()) return
        val kind = if (source == "fromBottomSheet") 0 else 1
        HeaderMenuHelper.requestWithCallbacks(link.removePrefix("/"), LandingDialogAction(this, uniqueId, kind), FailureCallback { null })
    }

    // ---- in-app update ----

    /** Starts the store's update flow of [updateType] for [info]; the result comes back with [requestCode]. */
    fun startInAppUpdate(update: InAppUpdate?, info: AppUpdateInfo, updateType: Int, requestCode: Int) {
        val manager = appUpdateManager ?: AppUpdateManagerFactory.create(this).also { appUpdateManager = it }
        isUpdateFlowActive = true
        try {
            manager.startUpdateFlowForResult(info, updateType, this, requestCode)
        } catch (e: Exception) {
            isUpdateFlowActive = false
            showAppUpdateDialog(update, updateType == 0)
        }
    }

    /** Offers to restart into a downloaded update; [onRestart] completes it. */
    fun showRestartSnackbar(onRestart: View.OnClickListener) {
        isRestartSnackbarShown = true
        showSnackbar(getString(R.string.update_downloaded), getString(R.string.update_restart)) { onRestart.onClick(null) }
    }

    /**
     * The app's own update prompt, shown when the store offers no update flow. Update opens the
     * store page from the config; a [flexible] prompt can also be closed with No thanks.
     */
    fun showAppUpdateDialog(update: InAppUpdate?, flexible: Boolean) {
        if (updateDialogShowing || isFinishing) return
        val builder = AlertDialog.Builder(this)
            .setTitle(update?.appUpdateTitle ?: getString(R.string.update_title))
            .setMessage(update?.appUpdateMessage ?: getString(R.string.update_message))
            .setCancelable(flexible)
            .setOnDismissListener { updateDialogShowing = false }
            .setPositiveButton(update?.appUpdateUpdateBtn ?: getString(R.string.update_now)) { d, w ->
                UpdateDialogHandler(this, 2).invoke(d, w)
                val url = update?.playStoreURL
                if (!url.isNullOrBlank()) {
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)))
                    } catch (e: Exception) {
                        // No app can open the store page.
                    }
                }
            }
        if (flexible) {
            builder.setNegativeButton(update?.appUpdateNoThanksBtn ?: getString(R.string.update_later)) { d, w -> UpdateDialogHandler(this, 2).invoke(d, w) }
        }
        updateDialogShowing = true
        builder.show()
    }

    fun showLocalUpdateAlert(update: InAppUpdate?, flexible: Boolean) = showAppUpdateDialog(update, flexible)

    companion object {
        /**
         * Puts [term] last (newest) in the search history (pref "keySearchHistory"), counting how often it
         * was searched; the configured number of latest terms is kept (historySize, else 10).
         */
        @JvmStatic
        fun saveSearchHistory(term: String) {
            val list = com.bumptech.glide.SharedAppState.getSearchHistoryList()
            val old = list.firstOrNull { it.searchItem.equals(term.trim(), true) }
            list.remove(old)
            list.add(`in`.dmart.dataprovider.model.search.SearchHistoryData(term.trim(), (old?.frequency ?: 0) + 1))
            val size = SharedHelpers.toIntOrDefault(10, DmUiHelper.getSearchLandingPage()?.historySize)
            SharedPrefs.putString("keySearchHistory", com.google.gson.Gson().toJson(list.takeLast(size)))
        }

        /** Hands [view]'s window insets to [handler] (view, insets) whenever they change. */
        @JvmStatic
        fun applyWindowInsets(activity: Activity?, view: View?, handler: (Any?, Any?) -> Any?) {
            if (activity == null || view == null) return
            ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
                handler(v, insets)
                insets
            }
            ViewCompat.requestApplyInsets(view)
        }
    }
}
