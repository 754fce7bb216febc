/*
 * Hosts the main screen: a drawer, a toolbar and a bottom menu whose tabs swap HomeBaseFragment
 * pages in one container. Each page goes on the back stack under its tag, so getCurrentFragment
 * can read the top page back. onResume loads the bottom-menu config from preferences or a bundled
 * asset, fills tab labels and colours and wires the tab listeners; on the first resume only, it
 * also opens home and then any page named by the launch intent, while onNewIntent does the same
 * routing for later intents. Cached fragment fields and saved argument bundles hold tab state, and
 * refreshIfOnline reuses them to reload the current page. The companion object keeps preference
 * counters that decide when flexible and immediate in-app update prompts are due.
 */
package `in`.dmart.home

import account.menu.MyAccountFragment as MyAccountV2Fragment
import address.ActivityStubInflater
import `in`.dmart.R
import address.DynamicLinkPageFragment
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.errors.AppUtils as AssetReader
import app.base.BaseActivity
import callbacks2.SwitchFunction
import app.cart.CartActionListener
import app.category2.CategoryBrowsingFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import app.listing2.HomeBaseFragment
import app.core.AppHelpers
import app.deeplink.DeepLinkRouter
import com.bumptech.glide.ListingProductHelper
import app.dispatch2.ActionRunner
import app.dispatch2.LambdaHandler
import app.home.CacheUtils
import app.home.HomeActivityHolder
import app.home.HomeActivityLambda
import app.home.HomeClickListener
import app.home.HomePageFragment
import app.remoteconfig.RemoteConfigAction as CallbackAdapter
import `in`.dmart.DmartApplication
import `in`.dmart.dataprovider.model.bottomnav.BottomNavResponse
import `in`.dmart.dataprovider.model.login.receive.LoginData
import `in`.dmart.dataprovider.model.remoteconfig.InAppUpdate
import `in`.dmart.dlp.DynamicLinkPageActivityKT
import `in`.dmart.dvc.DynamicViewCartActivityKT
import `in`.dmart.login.LoginActivity
import com.google.gson.Gson
import address.session.DmUiHelper
import account.menu.MyAccountFragment
import app.notification2.NotificationPermissionHelper
import app.banner4.PromoNudgeManager
import prefs.ChipHolder
import app.pref.SharedPrefs
import app.text.StringUtils
import app.remoteconfig.RemoteConfigAction
import app.remoteconfig.RemoteConfigFetcher
import app.result.ActivityResultHandler
import shortcuts.ShortcutFlags
import app.errors.AppUtils as CommonUtils
import app.ui.binding.HomeScreenBinding
import app.ui.binding.BottomNavLayoutBinding
import app.ui.binding.SearchBarBinding
import app.errors.AppUtils as ViewUtils

/**
 * The activity also serves as a CartActionListener; its navigation methods are reached from
 * intents, the drawer listener, the back key and the tab listeners attached in onResume.
 */
class HomeActivity : BaseActivity(), CartActionListener {

    /**
     * Gate for most bottom-menu work: click logging, tab titles, the dynamic tabs, custom colours,
     * the options-menu item removal and activity restarts all run only when this is non-null. With
     * it null, onResume computes showBottomNav as false.
     */
    var bottomNavHelper: CacheUtils? = null
    /**
     * Set by onActivityResult for request codes 1001 and 1002 (except a cancelled 1002), and
     * cleared again in every onStart.
     */
    var updateResultPending = false
    /**
     * Cached tab pages are created on first use and reused, so switching tabs re-adds the same
     * instance instead of building a new one.
     */
    var homeFragment: HomePageFragment? = null
    var categoryFragment: CategoryBrowsingFragment? = null
    /**
     * Typed as the base class because either account page variant is stored here; the first one
     * created is the instance that later taps reuse.
     */
    var myAccountFragment: HomeBaseFragment? = null
    var bottomNavResponse: BottomNavResponse? = null
    /**
     * The last arguments a category page was opened with; refreshIfOnline reopens the category
     * page with them.
     */
    var categoryArgs: Bundle? = null
    /**
     * The last arguments of an embedded link page, reused by refreshIfOnline after it pops that
     * page.
     */
    var dlpArgs: Bundle? = null
    /**
     * True when the dynamic item's actionUrl starts with "/dlp/". It decides whether a tap opens a
     * link page or goes through DeepLinkRouter.
     */
    var dynamicMenuOneIsDlp: Boolean = false
    var dynamicMenuTwoIsDlp: Boolean = false
    var pendingDeepLink: String? = null
    /**
     * Together with pendingCategoryArgs, this records a category request made while the drawer was
     * open; the drawer's onDrawerClosed callback replays it.
     */
    var categoryPending: Boolean = false
    var pendingCategoryArgs: Bundle? = null
    /**
     * Makes onResume open the home tab and the launch intent's target only once; later resumes
     * only re-highlight the current tab.
     */
    var firstResume = true
    /**
     * Cleared when a result arrives for request code 366.
     */
    var homeTabDefault = true
    /**
     * Filled in onResume from the dynamic menu items; these stay empty until an item passes the
     * validity check there.
     */
    var dynamicMenuOneUrl: String = ""
    var dynamicMenuTwoUrl: String = ""
    var dynamicMenuOneTitle: String = ""
    var dynamicMenuTwoTitle: String = ""
    /**
     * Type and URL read from the showDynamicLanding and landingDynamic extras by
     * handleDynamicLandingIntent.
     */
    var dynamicLandingType: String = ""
    var dynamicLandingUrl: String = ""
    /**
     * Registered in onResume and removed in onPause, so it is attached only while the activity is
     * in the foreground and never twice.
     */
    val backStackListener = HomeActivityHolder(this)
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED. It is passed to the notification permission request and
     * unregistered in onDestroy.
     */
    var updateLauncher: ActivityResultLauncher<String>? =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), ActivityResultHandler(6))
    var initialized = true
    /** Set once the home page has been resumed (its refresh of pincode data runs only on later resumes). */
    var hasResumedOnce = false

    /** The page shown now (the in-app nudges match their pageTag against it). */
    fun getPageState(): HomeBaseFragment? = getCurrentFragment()

    /**
     * Returns the page at the top of the back stack. It returns null when the stack is empty, when
     * the top entry's fragment is not a HomeBaseFragment, or when the lookup throws.
     */
    fun getCurrentFragment(): HomeBaseFragment? {
        var currentFragment: HomeBaseFragment? = null
        try {
            val fm = supportFragmentManager
            val backStackCount = fm.backStackEntryCount
            if (backStackCount > 0) {
                // Index backStackCount - 1 is the most recent entry; with three entries it is
                // entry 2.
                val entry = fm.getBackStackEntryAt(backStackCount - 1)
                // Back stack entries are named after the fragment tag
                val fragment = fm.findFragmentByTag(entry.name)
                if (fragment is HomeBaseFragment) {
                    currentFragment = fragment
                }
            }
        } catch (ignored: Exception) {
        }
        return currentFragment
    }

    /**
     * Reads both extras, then hands the concatenated type and URL to handleActionUrl with a source
     * label. For type "/bottomsheet" and URL "abc" the data is "/bottomsheetabc" with label
     * "fromBottomSheet". Any other type is ignored.
     */
    fun handleDynamicLandingIntent(intent: Intent) {
        // The elvis return runs before the assignment. A missing type extra therefore leaves both
        // fields unchanged; a missing URL leaves the type already stored but shows nothing.
        dynamicLandingType = intent.getStringExtra("showDynamicLanding") ?: return
        dynamicLandingUrl = intent.getStringExtra("landingDynamic") ?: return
        if (dynamicLandingType == "/bottomsheet") {
            val data = dynamicLandingType + dynamicLandingUrl
            // A blank URL shows nothing, even for a known type.
            if (!dynamicLandingUrl.isBlank()) {
                handleActionUrl("fromBottomSheet", data)
            }
        } else if (dynamicLandingType == "/alertdialog") {
            val data = dynamicLandingType + dynamicLandingUrl
            if (!dynamicLandingUrl.isBlank()) {
                handleActionUrl("fromAlertDialog", data)
            }
        }
    }

    /**
     * Always builds a fresh V2 account page rather than using the cached myAccountFragment. The
     * extra's bundle becomes its arguments when present, and an open drawer is closed so the page
     * is visible.
     */
    fun openMyAccountFromIntent(intent: Intent) {
        val bundle = intent.getBundleExtra("navigateToMyAccountFragment")
        val fragment = MyAccountV2Fragment()
        if (bundle != null) {
            fragment.setArguments(bundle)
        }
        addFragmentToBackStack(fragment, "TAG_MY_ACCOUNT_FRAGMENT")
        // The drawer is reached through baseBinding; a null binding or view skips the close.
        val drawerLayout =
            baseBinding?.sixthView as DrawerLayout?
        if (drawerLayout != null && drawerLayout.isOpen) {
            baseBinding?.let { (it.sixthView as DrawerLayout).close() }
        }
    }

    /**
     * If the drawer is open, the request is deferred: the drawer is closed and the arguments
     * stored. The drawer listener from onCreate then calls this method again once the drawer has
     * closed, and the else branch runs.
     */
    fun openCategoryFragment(args: Bundle?) {
        val drawerLayout =
            baseBinding?.sixthView as DrawerLayout?
        if (drawerLayout != null && drawerLayout.isOpen) {
            baseBinding?.let { (it.sixthView as DrawerLayout).close() }
            pendingCategoryArgs = args
            categoryPending = true
        } else {
            // Clearing the pending state first means the replay from onDrawerClosed opens the page
            // once and does not repeat on the next close.
            pendingCategoryArgs = null
            categoryPending = false
            updateBottomMenuSelection(
                bottomMenuItem2,
                baseBinding?.let { (it.eighthView as BottomNavLayoutBinding).categoryIcon },
                baseBinding?.let { (it.eighthView as BottomNavLayoutBinding).categoryLabel }
            )
            // A new page is built on every call so that fresh arguments take effect; the instance
            // and arguments are kept for refreshIfOnline.
            val fragment = CategoryBrowsingFragment()
            categoryFragment = fragment
            categoryArgs = args
            if (args != null) {
                fragment.setArguments(args)
            }
            addFragmentToBackStack(categoryFragment, "TAG_CATEGORY_FRAGMENT")
        }
    }

    /**
     * Unlike openCategoryFragment, the page is added at once and the drawer closed afterwards,
     * with no deferral.
     */
    fun openDlpFragment(bundle: Bundle?) {
        val fragment = DynamicLinkPageFragment()
        if (bundle != null) {
            fragment.setArguments(bundle)
        }
        addFragmentToBackStack(fragment, "TAG_DLP_FRAGMENT")
        val drawerLayout =
            baseBinding?.sixthView as DrawerLayout?
        if (drawerLayout != null && drawerLayout.isOpen) {
            baseBinding?.let { (it.sixthView as DrawerLayout).close() }
        }
    }

    /**
     * Handles a tap on the first dynamic bottom tab. It logs the tap and does nothing more when
     * the tab's tag is the string "true". Otherwise it opens the configured URL as an embedded
     * link page, a separate link page activity, or a deep-link intent.
     */
    fun handleDynamicMenuOneClick() {
        if (bottomNavHelper != null) {
            val menuItem = bottomMenuItem4
            try {
                val params = Bundle()
                params.putString("pageTitle", menuItem?.landingTitle ?: "")
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                    this,
                    null,
                    null,
                    "BottomMenu_Dynamic_Menu_One_Click",
                    params,
                    102
                )
            } catch (e: Exception) {
            }
        }
        // The tag is read as a String; a tag of "true" stops the tap here, after the click has
        // already been logged.
        if (baseBinding?.let { (it.eighthView as BottomNavLayoutBinding).dynamicOneTab.tag } != null) {
            val tag = baseBinding?.let { (it.eighthView as BottomNavLayoutBinding).dynamicOneTab.tag }
            if ((tag as String) == "true") {
                return
            }
        }
        // The embedded path runs only when bottomNavHelper is set and the item's hideBottomNav is
        // not "true". In every other case, including a null bottomNavHelper, the link page opens
        // in its own activity via openDlpPage.
        if (dynamicMenuOneIsDlp) {
            if (bottomNavHelper != null) {
                val hideBottomNav = bottomMenuItem4?.hideBottomNav
                if (hideBottomNav == null || hideBottomNav != "true") {
                    updateBottomMenuSelection(
                        bottomMenuItem4,
                        baseBinding?.let { (it.eighthView as BottomNavLayoutBinding).dynamicOneIcon },
                        baseBinding?.let { (it.eighthView as BottomNavLayoutBinding).dynamicOneLabel }
                    )
                    openDlpFragmentWithTitle(dynamicMenuOneUrl, dynamicMenuOneTitle)
                    return
                }
            }
            openDlpPage(dynamicMenuOneUrl, dynamicMenuOneTitle)
        } else {
            // Non-link URLs go through DeepLinkRouter; when it resolves to no intent, the tap does
            // nothing.
            val intent = DeepLinkRouter.resolveDeepLink(
                this,
                dynamicMenuOneUrl,
                dynamicMenuOneTitle
            )
            if (intent != null) {
                startActivity(intent)
            }
        }
    }

    /**
     * Reuses the cached home page and adds it only when it is not already on top, so repeated home
     * taps add no duplicate back stack entries. The tab highlight is updated either way.
     */
    fun openHomeTab() {
        if (bottomNavHelper != null) {
            try {
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(this, null, null, "BottomMenu_Home_Click", null, 118)
            } catch (e: Exception) {
            }
        }
        if (homeFragment == null) {
            homeFragment = HomePageFragment()
        }
        if (getCurrentFragment() !is HomePageFragment) {
            addFragmentToBackStack(homeFragment, "TAG_HOME_FRAGMENT")
        }
        updateBottomMenuSelection(
            bottomMenuItem1,
            baseBinding?.let { (it.eighthView as BottomNavLayoutBinding).homeIcon },
            baseBinding?.let { (it.eighthView as BottomNavLayoutBinding).homeLabel }
        )
    }

    /**
     * Opens the account tab. The V2 page is used only when enableMyAccountV2 is exactly "true".
     * Otherwise the older page needs stored login data; without it, LoginActivity is started
     * instead and no tab is selected.
     */
    fun openMyAccountTab() {
        if (bottomNavHelper != null) {
            try {
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                    this,
                    null,
                    null,
                    "BottomMenu_My_Account_Click",
                    null,
                    118
                )
            } catch (e: Exception) {
            }
        }
        val myAccountModel = DmUiHelper.getMyAccount()
        var myAccVersion = myAccountModel?.enableMyAccountV2
        // Null and empty values are both normalised to "", so the comparison below only has to
        // test for "true".
        if (myAccVersion == null || StringUtils.length(
                myAccVersion
            ) <= 0
        ) {
            myAccVersion = ""
        }
        if (myAccVersion == "true") {
            this.myAccountFragment =
                if (myAccountFragment == null) MyAccountV2Fragment() else myAccountFragment
            // As with the home tab, the page is re-added only when it is not already on top.
            if (getCurrentFragment() !is MyAccountV2Fragment) {
                addFragmentToBackStack(this.myAccountFragment, "TAG_MY_ACCOUNT_FRAGMENT")
            }
            updateBottomMenuSelection(
                bottomMenuItem3,
                baseBinding?.let { (it.eighthView as BottomNavLayoutBinding).myAccountIcon },
                baseBinding?.let { (it.eighthView as BottomNavLayoutBinding).myAccountLabel }
            )
        } else {
            val login = SharedPrefs.getObject<LoginData>(
                "logindata",
                "logindata", LoginData::class.java
            )
            if (login == null) {
                // The login screen is started from the presenter's activity, and isFromDvc tells
                // it whether that activity is DynamicViewCartActivityKT. With no presenter,
                // nothing happens.
                val currentPresenter = presenter
                if (currentPresenter != null) {
                    val activity = currentPresenter.activity
                    val intent = Intent(activity, LoginActivity::class.java)
                    intent.putExtra("isFromDvc", activity is DynamicViewCartActivityKT)
                    activity.startActivity(intent)
                }
            } else {
                myAccountFragment =
                    if (myAccountFragment == null) MyAccountFragment() else myAccountFragment
                if (getCurrentFragment() !is MyAccountFragment) {
                    addFragmentToBackStack(myAccountFragment, "TAG_MY_ACCOUNT_FRAGMENT")
                }
                updateBottomMenuSelection(
                    bottomMenuItem3,
                    baseBinding?.let { (it.eighthView as BottomNavLayoutBinding).myAccountIcon },
                    baseBinding?.let { (it.eighthView as BottomNavLayoutBinding).myAccountLabel }
                )
            }
        }
    }

    /**
     * Makes the same page choice as openMyAccountTab, but always adds the page, even when it is
     * already on top; refreshIfOnline uses this to reload the account page. The tab is highlighted
     * before the page is added.
     */
    fun replaceMyAccountFragment() {
        val myAccountModel = DmUiHelper.getMyAccount()
        var myAccVersion = myAccountModel?.enableMyAccountV2
        if (myAccVersion == null || StringUtils.length(
                myAccVersion
            ) <= 0
        ) {
            myAccVersion = ""
        }
        if (myAccVersion == "true") {
            updateBottomMenuSelection(
                bottomMenuItem3,
                baseBinding?.let { (it.eighthView as BottomNavLayoutBinding).myAccountIcon },
                baseBinding?.let { (it.eighthView as BottomNavLayoutBinding).myAccountLabel }
            )
            this.myAccountFragment =
                if (this.myAccountFragment == null) MyAccountV2Fragment() else myAccountFragment
            addFragmentToBackStack(myAccountFragment, "TAG_MY_ACCOUNT_FRAGMENT")
        } else {
            val login = SharedPrefs.getObject<LoginData>(
                "logindata",
                "logindata", LoginData::class.java
            )
            if (login == null) {
                val currentPresenter = presenter
                if (currentPresenter != null) {
                    val activity = currentPresenter.activity
                    val intent = Intent(activity, LoginActivity::class.java)
                    intent.putExtra("isFromDvc", activity is DynamicViewCartActivityKT)
                    activity.startActivity(intent)
                }
            } else {
                updateBottomMenuSelection(
                    bottomMenuItem3,
                    baseBinding?.let { (it.eighthView as BottomNavLayoutBinding).myAccountIcon },
                    baseBinding?.let { (it.eighthView as BottomNavLayoutBinding).myAccountLabel }
                )
                this.myAccountFragment =
                    if (this.myAccountFragment == null) MyAccountFragment() else myAccountFragment
                addFragmentToBackStack(myAccountFragment, "TAG_MY_ACCOUNT_FRAGMENT")
            }
        }
    }

    /**
     * Starts DynamicLinkPageActivityKT with only the URL's last path segment: "/dlp/offers" splits
     * into "", "dlp" and "offers", so "offers" is passed. A trailing slash yields an empty
     * segment. Any exception is swallowed, so a failure opens nothing.
     */
    fun openDlpPage(url: String, title: String) {
        try {
            val urlSplit: List<String> = url.split("/")
            val intent =
                Intent(this@HomeActivity, DynamicLinkPageActivityKT::class.java)
            intent.putExtra("dlp_page_url", urlSplit[urlSplit.size - 1])
            intent.putExtra("dlpTitle", title)
            startActivity(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * Uses the same last-segment rule as openDlpPage, but embeds the page in this activity. The
     * bundle is also saved in dlpArgs so refreshIfOnline can rebuild the page.
     */
    fun openDlpFragmentWithTitle(url: String, title: String) {
        try {
            val urlSplit: List<String> = url.split("/")
            val bundle = Bundle()
            bundle.putString("dlp_page_url", urlSplit[urlSplit.size - 1])
            bundle.putString("dlpTitle", title)
            val fragment = DynamicLinkPageFragment()
            fragment.setArguments(bundle)
            dlpArgs = bundle
            addFragmentToBackStack(fragment, "TAG_DLP_FRAGMENT")
        } catch (e: Exception) {
        }
    }

    /** A category page to open (set by a category link); cleared when the category tab is picked. */
    var pageCategoryId: String? = null

    /** The bottom menu's name for [addFragmentToBackStack]. */
    fun showFragment(fragment: Fragment?, tag: String?) = addFragmentToBackStack(fragment, tag)

    /**
     * Replaces the content of the container with the given resource id and records the transaction
     * on the back stack under the fragment's own tag, which is the name getCurrentFragment reads
     * back. A null fragment, a finishing activity or saved state skips the commit, because a
     * commit after onSaveInstanceState throws IllegalStateException; other exceptions are
     * swallowed.
     */
    fun addFragmentToBackStack(fragment: Fragment?, tag: String?) {
        try {
            val fm = supportFragmentManager
            if (fragment != null && !isFinishing && !fm.isStateSaved) {
                fm.beginTransaction().replace(2131362531, fragment, tag).addToBackStack(tag).commit()
            }
        } catch (fragEx: Exception) {
        }
    }

    /**
     * Hands the update to billingUpdateManager; a null manager does nothing. If that call throws,
     * the fallback dialog is shown, with its flag true when updateType is 0, which Play Core's
     * AppUpdateType defines as FLEXIBLE.
     */
    fun startUpdateFlow(
        updateObj: InAppUpdate,
        appUpdateInfo: com.google.android.play.core.appupdate.AppUpdateInfo,
        updateType: Int,
        requestCode: Int
    ) {
        try {
            if (billingUpdateManager != null) {
                billingUpdateManager?.startUpdateFlowForResult(appUpdateInfo, updateType, this, requestCode)
            }
        } catch (e: Exception) {
            showAppUpdateDialog(updateObj, updateType == 0)
        }
    }

    /**
     * Used on resumes after the first to re-select the tab that matches the top page. Only home,
     * category and V2 account pages change the highlight; any other page leaves it as it was.
     */
    fun highlightSelectedTab(fragment: HomeBaseFragment) {
        if (fragment is HomePageFragment) {
            updateBottomMenuSelection(
                bottomMenuItem1,
                baseBinding?.let { (it.eighthView as BottomNavLayoutBinding).homeIcon },
                baseBinding?.let { (it.eighthView as BottomNavLayoutBinding).homeLabel }
            )
        } else if (fragment is CategoryBrowsingFragment) {
            updateBottomMenuSelection(
                bottomMenuItem2,
                baseBinding?.let { (it.eighthView as BottomNavLayoutBinding).categoryIcon },
                baseBinding?.let { (it.eighthView as BottomNavLayoutBinding).categoryLabel }
            )
        } else if (fragment is MyAccountV2Fragment) {
            updateBottomMenuSelection(
                bottomMenuItem3,
                baseBinding?.let { (it.eighthView as BottomNavLayoutBinding).myAccountIcon },
                baseBinding?.let { (it.eighthView as BottomNavLayoutBinding).myAccountLabel }
            )
        }
    }

    /**
     * A null or blank title hides the label and sets the icon's width and height to -1
     * (MATCH_PARENT), so the icon fills the tab. A real title shows the label and sizes the icon
     * to dpToPx(24, this) in both directions. Failures while resizing are ignored.
     */
    fun setMenuLabel(label: TextView, title: String?, icon: ImageView?) {
        if ((title == null) || title.isBlank()) {
            ViewUtils.hideView(label)
            if (icon != null) {
                try {
                    val iconParams = icon.layoutParams
                    iconParams.width = -1
                    iconParams.height = -1
                    icon.layoutParams = iconParams
                } catch (ignored: java.lang.Exception) {
                }
            }
        } else {
            ViewUtils.showView(label)
            label.text = title

            if (icon != null) {
                try {
                    val iconParams = icon.layoutParams
                    val iconSize = ViewUtils.dpToPx(24, this)
                    iconParams.width = iconSize
                    iconParams.height = iconSize
                    icon.layoutParams = iconParams
                } catch (ignored: java.lang.Exception) {
                }
            }
        }
    }

    /**
     * Sets the logo image on the home toolbar's homeTagContainer view when the binding exists.
     */
    fun setToolbarLogo() {
        val currentBinding = baseBinding
        if (currentBinding != null) {
            val toolbarBinding = currentBinding.seventeenthView as HomeScreenBinding?
            if (toolbarBinding != null) {
                val logo = toolbarBinding.homeTagContainer as ImageView?
                logo?.setImageResource(2131230969)
            }
        }
    }

    override fun getScreenName(): String? {
        return "homeActivity"
    }

    /**
     * Syncs the toolbar and options menu with the top page; it is called at the end of onResume.
     * One menu item is hidden on home and link pages, and the search item stays visible only on
     * the home page, where updateCartMenuItem refreshes the menu. Home, category and V2 account
     * pages get the drawer navigation icon; any other page gets setupToolbar.
     */
    override fun onBaseLayoutReady() {
        val fragment = getCurrentFragment()
        if (fragment != null) {
            if (optionsMenu != null) {
                val menuItem = optionsMenu!!.findItem(2131361877)
                if (menuItem != null) {
                    menuItem.setVisible((fragment !is HomePageFragment) && (fragment !is DynamicLinkPageFragment))
                }
                val searchItem = if (optionsMenu != null) optionsMenu!!.findItem(2131361873) else null
                if (searchItem != null) {
                    if (getCurrentFragment() is HomePageFragment) {
                        updateCartMenuItem(optionsMenu!!)
                    } else {
                        searchItem.setVisible(false)
                    }
                }
            }
        }
        val toolbar =
            baseBinding?.let { (it.seventeenthView as HomeScreenBinding).root as Toolbar? }
        if (toolbar != null && drawerToggle != null) {
            val isHomeTab = fragment is HomePageFragment
            val isCategoryTab = fragment is CategoryBrowsingFragment
            val isMyAccountTab = fragment is MyAccountV2Fragment
            // A null page (empty back stack) falls into the else branch and gets setupToolbar.
            if (isHomeTab || isCategoryTab || isMyAccountTab) {
                toolbar.setNavigationIcon(2131231325)
                toolbar.setNavigationContentDescription(R.string.drawer_open)
                toolbar.setNavigationOnClickListener(HomeClickListener(this, 2))
            } else {
                setupToolbar()
            }
        }
    }

    /**
     * Routes results by request code. A cancelled 1002 closes every activity in the task via
     * finishAffinity. Other results for 1001 and 1002 mark an update result as pending, and 1001
     * also reports whether it was cancelled. Code 3 either reloads or resumes the home flow, and
     * 366 turns off homeTabDefault.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1002 && resultCode == RESULT_CANCELED) {
            finishAffinity()
        } else if (requestCode == 1001 || requestCode == 1002) {
            updateResultPending = true
            if (requestCode == 1001) {
                try {
                    if (resultCode == RESULT_CANCELED) {
                        AppHelpers.showInAppUpdate(this, "Soft_Update_Skip_Click")
                    } else {
                        AppHelpers.showInAppUpdate(this, "Soft_Update_Click")
                    }
                } catch (e: Exception) {
                }
            }
        } else if (requestCode == 3) {
            if (data != null) {
                // When updateData is true, promo nudge state is cleared and the shortcut flag set,
                // but the activity restart happens only when bottomNavHelper is set.
                if (data.getBooleanExtra("updateData", false)) {
                    PromoNudgeManager.clearState()
                    ShortcutFlags.dataUpdated = true
                    if (bottomNavHelper != null) {
                        CacheUtils.restartActivity(this)
                    }
                } else {
                    NotificationPermissionHelper.requestNotificationPermission(this, updateLauncher, false)
                    try {
                        val fragment = getCurrentFragment()
                        if (fragment is HomePageFragment) {
                            fragment.markReady()
                        }
                    } catch (fragEx: Exception) {
                    }
                }
            } else {
                NotificationPermissionHelper.requestNotificationPermission(this, updateLauncher, false)
                try {
                    val fragment = getCurrentFragment()
                    if (fragment is HomePageFragment) {
                        fragment.markReady()
                    }
                } catch (fragEx: Exception) {
                }
            }
        } else if (requestCode == 366) {
            homeTabDefault = false
        }
    }

    /**
     * The open drawer takes the first back press. On the home page, back leaves the activity; on
     * the category or either account page, it returns to the home tab instead of popping. Any
     * other page, or none, uses the default back handling.
     */
    override fun onBackPressed() {
        val currentBinding = baseBinding
        if (currentBinding != null && (currentBinding.sixthView as DrawerLayout).isOpen) {
            baseBinding?.let { (it.sixthView as DrawerLayout).close() }
            return
        }
        val fragment = getCurrentFragment()
        if (fragment != null) {
            if (fragment is HomePageFragment) {
                onSystemBackPressedTracked()
                finish()
                return
            }
            if (fragment is CategoryBrowsingFragment || fragment is MyAccountFragment || fragment is MyAccountV2Fragment) {
                onSystemBackPressedTracked()
                openHomeTab()
                return
            }
        }
        super.onBackPressed()
    }

    /**
     * The stub's inflate listener is attached before setContentView. The drawer listener is
     * attached after it, and if baseBinding holds no drawer at that point, no listener is added.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val stub =
            viewStub
        if (stub != null) {
            stub.setOnInflateListener(ActivityStubInflater(this, 24))
        }
        setContentView(2131558454)
        // The home page starts loading once it is told whether the user is signed in.
        loginState?.value = SharedPrefs.getObject("logindata", "logindata", LoginData::class.java) != null
        (baseBinding?.sixthView as DrawerLayout?)?.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            // Opening the drawer logs the tap and refreshes its content through onSideMenuOpened.
            override fun onDrawerOpened(drawerView: View) = onSideMenuOpened()
            // A category asked for while the menu was open is shown once the menu has closed.
            override fun onDrawerClosed(drawerView: View) {
                if (categoryPending) openCategoryFragment(pendingCategoryArgs)
            }
        })
    }

    /** The side menu opened: logged, and its content fetched again (the menu shows the answer). */
    fun onSideMenuOpened() {
        com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(this, null, null, "Hamburger_Click", null, 118)
        com.google.firebase.analytics.FirebaseAnalytics.getInstance(this).setCurrentScreen(this, "Hamburger", "DynamicHamburgerMenuClass")
        // If no home page has been created yet, because openHomeTab has not run, the menu content
        // is not fetched.
        val fragment = homeFragment ?: return
        api.ApiManager.enqueueCall(api.ApiManager.getApi(true).getHamburgerMenu("menu"), app.home.banner.TooltipCallbacks(fragment, 1), 0)
    }

    /**
     * Always returns true, so the menu is shown. When bottomNavHelper is set and the bottom menu
     * is not hidden, one item is removed from the menu; with a hidden bottom menu, that item
     * stays.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        if (bottomNavHelper != null) {
            val hideBottomNav = bottomNavResponse?.bottomNavItem?.hideBottomNav
            if ((hideBottomNav == null || hideBottomNav != "true") && menu != null) {
                menu.removeItem(2131363640)
            }
        }
        return true
    }

    /**
     * The permission launcher is unregistered and released. A nudge dialog that is still showing
     * is dismissed, and any failure there is reported to Crashlytics rather than thrown.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (updateLauncher != null) {
            updateLauncher!!.unregister()
        }
        updateLauncher = null
        try {
            // The nudge dialog is held in a shared static field, so it is dismissed here rather
            // than left attached to this activity's window.
            val dialog: Dialog? = ListingProductHelper.nudgeDialog
            if (dialog != null && dialog.isShowing) {
                ListingProductHelper.nudgeDialog?.dismiss()
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Handles intents delivered to the running activity. Since setIntent is not called, the
     * activity's intent property still holds the launch intent that onResume reads. A push message
     * with title and body is shown in-app and the extras go to ActionRunner. Then at most one
     * navigation extra is acted on, in the order category, link page, account, dynamic landing,
     * first dynamic tab.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (bottomNavHelper != null) {
            val extras = intent.getExtras()
            if (extras != null) {
                // Both title and body must be present; the image URL and text colour may be null.
                try {
                    if ((extras.getString("notification_view_type") == "pushView")
                        && (extras.getString("notificationTitle") != null)
                        && (extras.getString("notificationBody") != null)
                    ) {
                        ChipHolder(
                            this,
                            extras.getString("notificationTitle"),
                            extras.getString("notificationBody"),
                            extras.getString("notificationImageUrl"),
                            extras.getString("notificationTitleTextColor")
                        ).show()
                    }
                } catch (e: Exception) {
                }
            }
        }
        if (bottomNavHelper != null) {
            val extras = intent.extras
            // The extras are run through ActionRunner only when bottomNavHelper is set and the
            // intent carries extras; any exception it throws is ignored.
            val handler = LambdaHandler(intent, 13)
            if (extras != null) {
                val runner = ActionRunner(extras, this, handler, 24)
                try {
                    runner.invoke()
                } catch (ignored: Exception) {
                }
            }
        }
        if (intent.hasExtra("navigateToCategoryFragment")) {
            categoryArgs = intent.getBundleExtra("navigateToCategoryFragment")
            openCategoryFragment(categoryArgs)
        } else if (intent.hasExtra("navigateToDLPFragment")) {
            dlpArgs = intent.getBundleExtra("navigateToDLPFragment")
            openDlpFragment(dlpArgs)
        } else if (intent.hasExtra("navigateToMyAccountFragment")) {
            openMyAccountFromIntent(intent)
        } else if (intent.hasExtra("showDynamicLanding")) {
            handleDynamicLandingIntent(intent)
        } else if (intent.hasExtra("navigateToDynamicTab1")) {
            intent.getBundleExtra("navigateToDynamicTab1")
            handleDynamicMenuOneClick()
        }
        // This check is independent of the navigation branch above. The message falls back to a
        // string resource when the common message is missing or empty, and to "" when no
        // application is available.
        if (intent.getBooleanExtra("showLoginToast", false)) {
            var msg =
                DmUiHelper.getCommonMsg()?.deepLinkLandingMsg
            if (msg == null || StringUtils.length(msg) == 0) {
                val appContext = com.bumptech.glide.SharedAppState.application
                msg = if (appContext == null) "" else appContext.getString(2131952038)
            }
            ViewUtils.showToast(msg, 0)
        }
    }

    /**
     * Removed before super.onPause, pairing with the registration in onResume.
     */
    override fun onPause() {
        supportFragmentManager.removeOnBackStackChangedListener(backStackListener)
        super.onPause()
    }

    /**
     * Rebuilds the bottom menu on every resume, so a config saved to preferences in the meantime
     * shows up when the activity comes back.
     */
    override fun onResume() {
        super.onResume()
        var response: BottomNavResponse?
        try {
            // A missing or blank saved config falls back to the bundled bottom_nav_fallback.json;
            // so does one that fails to parse, through the catch below.
            val bottomNavResponseString =
                SharedPrefs.getString("DMART_PREF", "keyBottomNavMenus", "")
            response =
                if (bottomNavResponseString != null && !bottomNavResponseString.isBlank()) {
                    Gson().fromJson(
                        bottomNavResponseString,
                        object : TypeToken<BottomNavResponse>() {
                        }
                    )
                } else {
                    val readAssetText = AssetReader.readAssetText("bottom_nav_fallback.json")
                    Gson().fromJson(
                        readAssetText,
                        object : TypeToken<BottomNavResponse>() {
                        }
                    )
                }
        } catch (e: Exception) {
            val readAssetText2 = AssetReader.readAssetText("bottom_nav_fallback.json")
            response = CommonUtils.parseJson(
                BottomNavResponse::class.java,
                Gson(),
                readAssetText2
            )
        }
        // A null response, or one without bottomNavItem, hides the bar via hideCartBar and leaves
        // the five tab item fields as they were.
        bottomNavResponse = response
        val bottomNavItem = response?.bottomNavItem
        if (bottomNavItem != null) {
            // These five items back the tab highlighting, titles and colours used by the rest of
            // the activity.
            this.bottomMenuItem1 = bottomNavItem.homeMenu
            this.bottomMenuItem2 = bottomNavItem.categoryMenu
            this.bottomMenuItem3 = bottomNavItem.myAccountMenu
            this.bottomMenuItem4 = bottomNavItem.dynamicMenuOne
            this.bottomMenuItem5 = bottomNavItem.dynamicMenuTwo

            // Set Home
            baseBinding?.let {
                // Titles are passed only when bottomNavHelper is set; with null titles,
                // setMenuLabel hides each label and lets the icon fill its tab.
                setMenuLabel(
                    (it.eighthView as BottomNavLayoutBinding).homeLabel,
                    if (bottomNavHelper != null) CacheUtils.getItemTitle(bottomMenuItem1) else null,
                    (it.eighthView as BottomNavLayoutBinding).homeIcon
                )
            }
            // Set Category
            baseBinding?.let {
                setMenuLabel(
                    (it.eighthView as BottomNavLayoutBinding).categoryLabel,
                    if (bottomNavHelper != null) CacheUtils.getItemTitle(bottomMenuItem2) else null,
                    (it.eighthView as BottomNavLayoutBinding).categoryIcon
                )
            }
            // Set My Account
            baseBinding?.let {
                setMenuLabel(
                    (it.eighthView as BottomNavLayoutBinding).myAccountLabel,
                    if (bottomNavHelper != null) CacheUtils.getItemTitle(bottomMenuItem3) else null,
                    (it.eighthView as BottomNavLayoutBinding).myAccountIcon
                )
            }
            // Each dynamic tab is shown only when bottomNavHelper is set and
            // CacheUtils.isMenuItemValid accepts its item. Otherwise the tab is hidden, and its
            // URL and title fields keep their earlier values.
            if (bottomNavHelper != null && CacheUtils.isMenuItemValid(bottomMenuItem4)) {
                val menuOneActionUrl = bottomMenuItem4?.actionUrl
                // The prefix test is case sensitive: "/dlp/sale" sets the flag, "/DLP/sale" does
                // not.
                if (menuOneActionUrl != null && menuOneActionUrl.startsWith("/dlp/", false)) {
                    dynamicMenuOneIsDlp = true
                }
                dynamicMenuOneUrl =
                    (if (bottomMenuItem4 != null) bottomMenuItem4!!.actionUrl else "") ?: ""
                dynamicMenuOneTitle =
                    (if (bottomMenuItem4 != null) bottomMenuItem4!!.landingTitle else "") ?: ""
                baseBinding?.let {
                    setMenuLabel(
                        (it.eighthView as BottomNavLayoutBinding).dynamicOneLabel,
                        if (bottomNavHelper != null) CacheUtils.getItemTitle(bottomMenuItem4) else null,
                        (it.eighthView as BottomNavLayoutBinding).dynamicOneIcon
                    )
                }
                baseBinding?.let { ViewUtils.showView((it.eighthView as BottomNavLayoutBinding).dynamicOneTab) }
            } else {
                baseBinding?.let { ViewUtils.hideView((it.eighthView as BottomNavLayoutBinding).dynamicOneTab) }
            }
            // Applies the same rules as the first dynamic tab and fills the second tab's fields.
            if (bottomNavHelper != null && CacheUtils.isMenuItemValid(bottomMenuItem5)) {
                val menuTwoActionUrl = bottomMenuItem5?.actionUrl
                if (menuTwoActionUrl != null && menuTwoActionUrl.startsWith("/dlp/", false)) {
                    dynamicMenuTwoIsDlp = true
                }
                dynamicMenuTwoUrl =
                    (if (bottomMenuItem5 != null) bottomMenuItem5!!.actionUrl else "") ?: ""
                dynamicMenuTwoTitle =
                    (if (bottomMenuItem5 != null) bottomMenuItem5!!.landingTitle else "")
                        ?: ""
                baseBinding?.let {
                    setMenuLabel(
                        (it.eighthView as BottomNavLayoutBinding).dynamicTwoLabel,
                        if (bottomNavHelper != null) CacheUtils.getItemTitle(bottomMenuItem5) else null,
                        (it.eighthView as BottomNavLayoutBinding).dynamicTwoIcon
                    )
                }
                baseBinding?.let { ViewUtils.showView((it.eighthView as BottomNavLayoutBinding).dynamicTwoTab) }
            } else {
                baseBinding?.let { ViewUtils.hideView((it.eighthView as BottomNavLayoutBinding).dynamicTwoTab) }
            }
            // Colours are checked with Color.parseColor, which throws IllegalArgumentException on
            // a string it cannot read; the catch blocks turn that into false.
            if (bottomNavHelper != null) {
                val b1 = bottomMenuItem1
                val b2 = bottomMenuItem2
                val b3 = bottomMenuItem3
                val b4 = bottomMenuItem4
                val b5 = bottomMenuItem5
                // Default colours are applied when the configured ones fail to parse
                var colorsValid: Boolean

                // Background colours are checked, and later defaulted, only for items whose
                // useBgImage is not "true". With no home item, the check starts out as valid.
                if (b1 != null) {
                    b1.selectedTextColor?.let { try { Color.parseColor(it) } catch (e: Exception) {} }
                    b1.unselectedTextColor?.let { try { Color.parseColor(it) } catch (e: Exception) {} }
                    b1.selectedStrokeColor?.let { try { Color.parseColor(it) } catch (e: Exception) {} }
                    colorsValid = b1.unSelectedStrokeColor?.let {
                        try { Color.parseColor(it); true } catch (e: Exception) { false }
                    } ?: false
                    if (b1.useBgImage != "true") {
                        b1.selectedBgImgColor?.let { try { Color.parseColor(it) } catch (e: Exception) {} }
                        colorsValid = b1.unselectedBgImgColor?.let {
                            try { Color.parseColor(it); true } catch (e: Exception) { false }
                        } ?: false
                    }
                } else {
                    colorsValid = true
                }

                if (b2 != null) {
                    b2.selectedTextColor?.let { try { Color.parseColor(it) } catch (e: Exception) {} }
                    b2.unselectedTextColor?.let { try { Color.parseColor(it) } catch (e: Exception) {} }
                    b2.selectedStrokeColor?.let { try { Color.parseColor(it) } catch (e: Exception) {} }
                    colorsValid = b2.unSelectedStrokeColor?.let {
                        try { Color.parseColor(it); true } catch (e: Exception) { false }
                    } ?: false
                    if (b2.useBgImage != "true") {
                        b2.selectedBgImgColor?.let { try { Color.parseColor(it) } catch (e: Exception) {} }
                        colorsValid = b2.unselectedBgImgColor?.let {
                            try { Color.parseColor(it); true } catch (e: Exception) { false }
                        } ?: false
                    }
                }

                if (b3 != null) {
                    b3.selectedTextColor?.let { try { Color.parseColor(it) } catch (e: Exception) {} }
                    b3.unselectedTextColor?.let { try { Color.parseColor(it) } catch (e: Exception) {} }
                    b3.selectedStrokeColor?.let { try { Color.parseColor(it) } catch (e: Exception) {} }
                    colorsValid = b3.unSelectedStrokeColor?.let {
                        try { Color.parseColor(it); true } catch (e: Exception) { false }
                    } ?: false
                    if (b3.useBgImage != "true") {
                        b3.selectedBgImgColor?.let { try { Color.parseColor(it) } catch (e: Exception) {} }
                        colorsValid = b3.unselectedBgImgColor?.let {
                            try { Color.parseColor(it); true } catch (e: Exception) { false }
                        } ?: false
                    }
                }

                if (b4 != null) {
                    b4.selectedTextColor?.let { try { Color.parseColor(it) } catch (e: Exception) {} }
                    b4.unselectedTextColor?.let { try { Color.parseColor(it) } catch (e: Exception) {} }
                    b4.selectedStrokeColor?.let { try { Color.parseColor(it) } catch (e: Exception) {} }
                    colorsValid = b4.unSelectedStrokeColor?.let {
                        try { Color.parseColor(it); true } catch (e: Exception) { false }
                    } ?: false
                    if (b4.useBgImage != "true") {
                        b4.selectedBgImgColor?.let { try { Color.parseColor(it) } catch (e: Exception) {} }
                        colorsValid = b4.unselectedBgImgColor?.let {
                            try { Color.parseColor(it); true } catch (e: Exception) { false }
                        } ?: false
                    }
                }

                if (b5 != null) {
                    b5.selectedTextColor?.let { try { Color.parseColor(it) } catch (e: Exception) {} }
                    b5.unselectedTextColor?.let { try { Color.parseColor(it) } catch (e: Exception) {} }
                    b5.selectedStrokeColor?.let { try { Color.parseColor(it) } catch (e: Exception) {} }
                    colorsValid = b5.unSelectedStrokeColor?.let {
                        try { Color.parseColor(it); true } catch (e: Exception) { false }
                    } ?: false
                    if (b5.useBgImage != "true") {
                        b5.selectedBgImgColor?.let { try { Color.parseColor(it) } catch (e: Exception) {} }
                        colorsValid = b5.unselectedBgImgColor?.let {
                            try { Color.parseColor(it); true } catch (e: Exception) { false }
                        } ?: false
                    }
                }

                // When the check fails, the fixed defaults overwrite the colour fields on every
                // non-null item, not only on the one that failed.
                if (!colorsValid) {
                    if (b1 != null) {
                        b1.selectedTextColor = "#25a541"
                        b1.unselectedTextColor = "#878787"
                        b1.selectedStrokeColor = "#25a541"
                        b1.unSelectedStrokeColor = "#ffffff"
                        if (b1.useBgImage != "true") {
                            b1.selectedBgImgColor = "#ffffff"
                            b1.unselectedBgImgColor = "#ffffff"
                        }
                    }
                    if (b2 != null) {
                        b2.selectedTextColor = "#25a541"
                        b2.unselectedTextColor = "#878787"
                        b2.selectedStrokeColor = "#25a541"
                        b2.unSelectedStrokeColor = "#ffffff"
                        if (b2.useBgImage != "true") {
                            b2.selectedBgImgColor = "#ffffff"
                            b2.unselectedBgImgColor = "#ffffff"
                        }
                    }
                    if (b3 != null) {
                        b3.selectedTextColor = "#25a541"
                        b3.unselectedTextColor = "#878787"
                        b3.selectedStrokeColor = "#25a541"
                        b3.unSelectedStrokeColor = "#ffffff"
                        if (b3.useBgImage != "true") {
                            b3.selectedBgImgColor = "#ffffff"
                            b3.unselectedBgImgColor = "#ffffff"
                        }
                    }
                    if (b4 != null) {
                        b4.selectedTextColor = "#25a541"
                        b4.unselectedTextColor = "#878787"
                        b4.selectedStrokeColor = "#25a541"
                        b4.unSelectedStrokeColor = "#ffffff"
                        if (b4.useBgImage != "true") {
                            b4.selectedBgImgColor = "#ffffff"
                            b4.unselectedBgImgColor = "#ffffff"
                        }
                    }
                    if (b5 != null) {
                        b5.selectedTextColor = "#25a541"
                        b5.unselectedTextColor = "#878787"
                        b5.selectedStrokeColor = "#25a541"
                        b5.unSelectedStrokeColor = "#ffffff"
                        if (b5.useBgImage != "true") {
                            b5.selectedBgImgColor = "#ffffff"
                            b5.unselectedBgImgColor = "#ffffff"
                        }
                    }
                }
            }
            // The bar is shown only when bottomNavHelper is set and hideBottomNav is anything but
            // "true"; a null hideBottomNav counts as show.
            val showBottomNav: Boolean = if (bottomNavHelper != null) {
                val hideBottomNav = bottomNavResponse?.bottomNavItem?.hideBottomNav
                !(hideBottomNav != null && hideBottomNav == "true")
            } else {
                false
            }
            if (showBottomNav) {
                val bottomNavBar = findViewById<View?>(2131365532)
                if (bottomNavBar != null) {
                    ViewUtils.showView(bottomNavBar)
                }
                baseBinding?.let { ViewUtils.showView((it.eighthView as BottomNavLayoutBinding).bottomNavContainer) }
            } else {
                hideCartBar()
            }
        } else {
            hideCartBar()
        }
        // Listeners are attached again on every resume; each setOnClickListener replaces the
        // previous one, so they do not pile up.
        baseBinding?.let { (it.eighthView as BottomNavLayoutBinding).homeTab.setOnClickListener(HomeClickListener(this, 3)) }
        baseBinding?.let { (it.eighthView as BottomNavLayoutBinding).categoryTab.setOnClickListener(HomeClickListener(this, 4)) }
        baseBinding?.let { (it.eighthView as BottomNavLayoutBinding).myAccountTab.setOnClickListener(HomeClickListener(this, 5)) }
        baseBinding?.let { (it.eighthView as BottomNavLayoutBinding).dynamicOneTab.setOnClickListener(HomeClickListener(this, 6)) }
        baseBinding?.let { (it.eighthView as BottomNavLayoutBinding).dynamicTwoTab.setOnClickListener(HomeClickListener(this, 0)) }
        // On the first resume, a tap on the home tab is simulated so its listener runs first. Then
        // at most one launch-intent target is opened on top, in the same priority order as
        // onNewIntent, without the dynamic-tab case.
        if (firstResume) {
            firstResume = false
            baseBinding?.let { (it.eighthView as BottomNavLayoutBinding).homeTab.performClick() }
            if (intent.hasExtra("navigateToCategoryFragment")) {
                categoryArgs = intent.getBundleExtra("navigateToCategoryFragment")
                openCategoryFragment(categoryArgs)
            } else if (intent.hasExtra("navigateToDLPFragment")) {
                dlpArgs = intent.getBundleExtra("navigateToDLPFragment")
                openDlpFragment(dlpArgs)
            } else if (intent.hasExtra("navigateToMyAccountFragment")) {
                openMyAccountFromIntent(intent)
            } else if (intent.hasExtra("showDynamicLanding")) {
                handleDynamicLandingIntent(intent)
            }
        } else {
            // On later resumes, for example after returning from another activity, only the tab
            // highlight is matched to the top page.
            val fragment = getCurrentFragment()
            if (fragment != null) {
                highlightSelectedTab(fragment)
            }
        }
        // Paired with the removal in onPause.
        supportFragmentManager.addOnBackStackChangedListener(backStackListener)
        RemoteConfigFetcher.fetch(RemoteConfigAction(15), SwitchFunction(5))
        SharedPrefs.putBoolean("first_time_user", true)
        // Runs last so the toolbar and menu reflect the page chosen above.
        onBaseLayoutReady()
        val application = DmartApplication.instance
        if (application != null && application.trackingEnabled) {
            SharedPrefs.getString("userId", "userId", null)
            this.lifecycleScope
        }
    }

    /**
     * Clears the update flag on each start, before the remote config fetch whose callback wraps
     * HomeActivityLambda.
     */
    override fun onStart() {
        super.onStart()
        updateResultPending = false
        val updateCheck = HomeActivityLambda(this, 0)
        RemoteConfigFetcher.fetch(CallbackAdapter(updateCheck, 17), SwitchFunction(0))
    }

    /**
     * Goes through onBackPressed, so the drawer and tab rules there apply.
     */
    override fun finishAndGoBack() {
        onBackPressedTracked()
        onBackPressed()
    }

    /**
     * Reloads the current page only when the network is available. A category page reopens with
     * categoryArgs, account pages are re-added, and a link page is popped and rebuilt from
     * dlpArgs. Any other page restarts the activity when bottomNavHelper is set. Offline, nothing
     * happens; an exception also restarts the activity when bottomNavHelper is set.
     */
    override fun refreshIfOnline(activity: Activity?) {
        try {
            if (isNetworkAvailable()) {
                val fragment = getCurrentFragment()
                if (fragment is CategoryBrowsingFragment) {
                    openCategoryFragment(categoryArgs)
                } else if (fragment is MyAccountFragment || fragment is MyAccountV2Fragment) {
                    replaceMyAccountFragment()
                } else if (fragment is DynamicLinkPageFragment) {
                    // Popping first removes the stale link page, so the rebuilt one replaces it
                    // rather than sitting above it.
                    supportFragmentManager.popBackStack()
                    openDlpFragment(dlpArgs)
                } else if (bottomNavHelper != null) {
                    CacheUtils.restartActivity(this)
                }
            }
        } catch (e: Exception) {
            if (bottomNavHelper != null) {
                CacheUtils.restartActivity(this)
            }
        }
    }

    /**
     * Delegates to refreshIfOnline with this activity.
     */
    override fun onRefresh() {
        refreshIfOnline(this)
    }

    companion object {
        const val ZERO_VALUE: Int = 0

        /**
         * Decides whether the flexible update prompt is due. The dialog counter (default -1) is
         * compared with updateDialogCountForFlexible (default -1). While 0 <= counter < limit, it
         * is incremented and false returned; otherwise it is reset to 0, the immediate-prompt
         * counter is incremented, and true is returned. With limit 3 and counter 0, calls move it
         * to 1, 2 and 3, and the fourth returns true. A first-ever call (counter -1) or a null
         * config returns true at once.
         */
        @JvmStatic
        fun shouldShowFlexibleDialog(inAppUpdate: InAppUpdate?): Boolean {
            // App-open throttle: the counters are only updated once per app open
            val isAppOpenFromSplashForAppUpdate: Boolean =
                SharedPrefs.getBoolean("isAppOpenFromSplashForAppUpdate", "isAppOpenFromSplashForAppUpdate")
            var showDialog = false
            // While the flag reads true, the method returns false without touching any counter.
            if (!isAppOpenFromSplashForAppUpdate) {
                val updateDialogCount: Int =
                    SharedPrefs.getInt(-1, "inAppUpdateDialogCheck", "inAppUpdateDialogCheck")
                val configCount: Int = inAppUpdate?.updateDialogCountForFlexible ?: -1

                if (updateDialogCount < configCount && updateDialogCount >= 0) {
                    SharedPrefs.putInt(updateDialogCount + 1, "inAppUpdateDialogCheck")
                } else {
                    // Limit reached: reset the counter and count one more flexible prompt
                    SharedPrefs.putInt(0, "inAppUpdateDialogCheck")
                    val updateShowImmediateCount: Int =
                        SharedPrefs.getInt(
                            -1,
                            "inAppUpdateShowImmediateAfterFlexibleCount",
                            "inAppUpdateShowImmediateAfterFlexibleCount"
                        )
                    // An unset immediate counter (-1) becomes 0 on the first flexible prompt.
                    SharedPrefs.putInt(updateShowImmediateCount + 1, "inAppUpdateShowImmediateAfterFlexibleCount")
                    showDialog = true
                }

                // Set whether or not the dialog is due, so further calls return false until the
                // flag is cleared.
                SharedPrefs.putBoolean("isAppOpenFromSplashForAppUpdate", true)
            }
            return showDialog
        }

        /**
         * Returns true once enough flexible prompts have been counted. With
         * showImmediateAfterFlexibleCount 2 and an unset counter, the first flexible prompt stores
         * 0, the second 1 and the third 2; from then on this returns true. A null or non-positive
         * trigger always gives false, as does any exception.
         */
        @JvmStatic
        fun shouldShowImmediateUpdate(inAppUpdate: InAppUpdate): Boolean {
            try {
                val triggerCount: Int =
                    inAppUpdate.showImmediateAfterFlexibleCount ?: -1
                val currentCount: Int =
                    SharedPrefs.getInt(-1, "inAppUpdateShowImmediateAfterFlexibleCount", "inAppUpdateShowImmediateAfterFlexibleCount")

                if (triggerCount > 0 && currentCount >= triggerCount) {
                    return true
                }
            } catch (ignored: Exception) {
            }
            return false
        }
    }
}
