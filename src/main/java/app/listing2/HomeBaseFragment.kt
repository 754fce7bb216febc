/*
 * Gives host-bound pages a shared base: the BaseActivity is captured on attach, progress and
 * loader calls are forwarded to it, and onResume reshapes the host's shared toolbar and
 * payment-failed banner depending on whether this page is a HomePageFragment. On Android versions
 * below API 30, other pages also recolour the status bar when a remote page flag or a string
 * resource default enables it. onViewCreated runs an ActionRunner against the host for every page
 * except the home page. The private extensions at the end map the host binding's generic children
 * onto the names used here, and each cast yields null for a different binding type, so every
 * toolbar or banner step is skipped rather than failing.
 */
package app.listing2

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import address.DynamicLinkPageFragment
import address.session.DmUiHelper
import app.banner4.PaymentFailedBanner
import app.base.BaseActivity
import app.base.UpdateDialogHandler as BottomNavExpiryHandler
import app.dispatch2.ActionRunner
import app.home.HomePageFragment
import app.segment.ActionRunnable
import app.text.StringUtils
import com.bumptech.glide.SharedAppState
import `in`.dmart.R
import `in`.dmart.home.HomeActivity
import app.errors.AppUtils
import ui.util.WindowUtils
import app.ui.binding.HomeScreenBinding
import app.ui.binding.HomeScreenBinding2
import app.ui.binding.ItemLayoutBinding
import app.ui.binding.SearchBarBinding
import app.ui.binding.StoreItemBinding

abstract class HomeBaseFragment : Fragment() {
    /**
     * Assigned only in onAttach when the context is a BaseActivity and never cleared in this
     * class, so with any other context it stays null and every forwarded call does nothing.
     */
    @JvmField
    var host: BaseActivity? = null

    /** The hosting screen under the names the fragments use. */
    val baseActivity: BaseActivity? get() = host
    /**
     * Null when the host is some other BaseActivity subclass.
     */
    val homeActivity: HomeActivity? get() = host as? HomeActivity

    fun hideLoader() {
        host?.hideLoader()
    }

    fun showProgress(show: Boolean) {
        if (show) host?.showProgress() else host?.hideProgress()
    }

    fun hideProgress() = showProgress(false)

    abstract fun getPageName(): String?

    /** The page's name as the in-app nudges' pageTag names it. */
    fun getPageTag(): String? = getPageName()
    abstract fun setupViews()

    companion object {
        @JvmStatic
        fun isReady(fragment: HomeBaseFragment): Boolean {
            // Requires both conditions, since isAdded alone doesn't guarantee an activity
            // reference.
            return fragment.isAdded && fragment.activity != null
        }

        /** Added, attached and its view still there. */
        @JvmStatic
        fun isViewActive(fragment: HomeBaseFragment): Boolean = isReady(fragment) && fragment.view != null
    }

    open fun refresh() {
        // The default only dismisses the host's progress dialog, so overrides that skip super
        // leave it up.
        refreshHost()
    }

    /**
     * Final so subclasses can't bypass capturing the host; a context that isn't a BaseActivity
     * leaves host as it was.
     */
    final override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        if (context is BaseActivity) {
            host = context
        }
    }

    override fun onResume() {
        super.onResume()
        // The home page hides the toolbar include's root, shows its search bar root, raises the
        // root's elevation to 8 dp converted for the host and hides the toolbar logo; every other
        // page gets the reverse further down, with elevation 0.
        if (this is HomePageFragment) {
            val host = host
            if (host != null) {
                if (host.binding != null) {
                    host.binding?.badgeView?.recycler?.let { AppUtils.hideView(it) }
                }
                if (host.binding != null) {
                    host.binding?.badgeView?.actionView?.searchField
                        ?.let { AppUtils.showView(it) }
                }
                if (host.binding != null) {
                    host.binding?.badgeView?.recycler?.elevation =
                        AppUtils.dpToPx(8, host)
                            .toFloat()
                }
                host.hideToolbarLogo()
            }
        } else {
            // The remote page flag wins when non-empty, otherwise the string resource default is
            // read, and only the exact string "true" enables the change; with no application the
            // value is empty and nothing is changed.
            if (Build.VERSION.SDK_INT < 30) {
                val pageBgFlag = DmUiHelper.getDhpPage()?.statusBarBgColorChangeEnabled
                val bgColorChangeEnabled = if (pageBgFlag != null && StringUtils.length(pageBgFlag) != 0) {
                    pageBgFlag
                } else {
                    val appContext = SharedAppState.application
                    appContext?.getString(R.string.default_statusBarBgColorChangeEnabled) ?: ""
                }
                if (bgColorChangeEnabled == "true") {
                    // Failures while setting the colour are swallowed so the page still resumes
                    // with the bar as it was.
                    try {
                        host?.window?.statusBarColor =
                            Color.parseColor("#0b6f3a")
                    } catch (ignored: Exception) {
                    }
                    val pageTextFlag = DmUiHelper.getDhpPage()?.statusBarTextColorChangeEnabled
                    val textColorChangeEnabled = if (pageTextFlag != null && StringUtils.length(pageTextFlag) != 0) {
                        pageTextFlag
                    } else {
                        val appContext = SharedAppState.application
                        appContext?.getString(R.string.default_statusBarTextColorChangeEnabled) ?: ""
                    }
                    if (textColorChangeEnabled == "true") {
                        try {
                            if (Build.VERSION.SDK_INT >= 30) {
                                val insetsController = host?.window?.insetsController
                                if (insetsController != null) {
                                    WindowUtils.clearLightStatusBars(insetsController)
                                }
                            } else if (Build.VERSION.SDK_INT >= 23) {
                                // Setting systemUiVisibility to 0 clears every system UI flag on
                                // the decor view, the light-status-bar flag among them.
                                host?.window?.decorView?.systemUiVisibility = 0
                            }
                        } catch (ignored: Exception) {
                        }
                    }
                }
            }

            val host = host
            if (host != null) {
                if (host.binding != null) {
                    host.binding?.badgeView?.recycler?.let { AppUtils.showView(it) }
                }
                if (host.binding != null) {
                    host.binding?.badgeView?.actionView?.searchField
                        ?.let { AppUtils.hideView(it) }
                }
                if (host.binding != null) {
                    host.binding?.badgeView?.recycler?.elevation = 0f
                }
                // The bottom layout's insets are passed to a new BottomNavExpiryHandler(host, 3)
                // on each call; the !! assume the listener always receives both a view and insets.
                BaseActivity.applyWindowInsets(
                    host,
                    host.binding?.subtitleView,
                    { v, insets -> BottomNavExpiryHandler(host, 3).invoke(v!!, insets!!) }
                )
            }
        }

        val context = context
        // Banner handling branches on the fragment HomeActivity reports as current, which need not
        // be this one.
        if (context is HomeActivity) {
            val currentFragment = context.getCurrentFragment()
            if (currentFragment !is HomePageFragment && currentFragment !is DynamicLinkPageFragment) {
                // The shared banner is created on demand; with a binding present, the button in
                // tenthView's binding is hidden and the banner marked not shown.
                if (SharedAppState.paymentFailedBanner == null) {
                    SharedAppState.paymentFailedBanner = PaymentFailedBanner()
                }
                if (SharedAppState.paymentFailedBanner != null && host?.binding != null) {
                    try {
                        host?.binding?.thirdLabel?.buttonView?.let { AppUtils.hideView(it) }
                        val viewData = SharedAppState.paymentFailedBanner
                        if (viewData != null) {
                            viewData.isShown = false
                        }
                    } catch (ignored: Exception) {
                    }
                }
                if (SharedAppState.paymentFailedBanner == null) {
                    SharedAppState.paymentFailedBanner = PaymentFailedBanner()
                }
                if (SharedAppState.paymentFailedBanner != null && host?.binding != null) {
                    try {
                        host?.binding?.secondLabel?.sixthView?.let { AppUtils.hideView(it) }
                    } catch (ignored: Exception) {
                    }
                }
            } else {
                // On the home page, a banner flagged isFromPaymentFlow is bound to the host's
                // binding and the method returns before any delayed runnable is posted.
                if (currentFragment is HomePageFragment) {
                    if (SharedAppState.paymentFailedBanner == null) {
                        SharedAppState.paymentFailedBanner = PaymentFailedBanner()
                    }
                    val viewData2 = SharedAppState.paymentFailedBanner
                    if (viewData2 != null && viewData2.isFromPaymentFlow) {
                        if (viewData2 == null) {
                            SharedAppState.paymentFailedBanner = PaymentFailedBanner()
                        }
                        val viewData3 = SharedAppState.paymentFailedBanner
                        if (viewData3 != null) {
                            viewData3.bindBanner(host?.binding)
                        }
                        return
                    }
                }
                if (SharedAppState.paymentFailedBanner == null) {
                    SharedAppState.paymentFailedBanner = PaymentFailedBanner()
                }
                // Both paths post ActionRunnable(this, 27) after 500 ms; only with a binding is
                // the part in ninthView's binding hidden first.
                if (SharedAppState.paymentFailedBanner == null || host?.binding == null) {
                    Handler(Looper.getMainLooper()).postDelayed(ActionRunnable(this, 27), 500L)
                    return
                }
                try {
                    host?.binding?.secondLabel?.sixthView?.let { AppUtils.hideView(it) }
                } catch (ignored: Exception) {
                }
                Handler(Looper.getMainLooper()).postDelayed(ActionRunnable(this, 27), 500L)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val host = host
        // Skipped for the home page; exceptions from the runner are caught so view creation
        // completes.
        if (host != null && !(this is HomePageFragment)) {
            val runner = ActionRunner(
                host,
                "",
                null,
                27
            )
            try {
                runner.invoke()
            } catch (ignored: Exception) {
            }
        }
    }

    fun refreshHost() {
        host?.hideProgressDialog()
    }

    /**
     * Any exception from the host or the badge count is swallowed, leaving whatever state was
     * already set.
     */
    fun setUserVisible(userVisible: Boolean) {
        try {
            if (isAdded) {
                val host1 = host
                if (host1 != null) {
                    host1.isCartVisible = userVisible
                    if (userVisible) {
                        // The flag is cleared and ActionRunnable(host1, 24) posted after 1000 ms
                        // only when the cart icon exists and the badge count is above 0; with a
                        // count of 0 the flag stays true.
                        host1.badgeAnimationPending = true
                        val notificationBadgeCount = AppUtils.getNotificationBadgeCount()
                        if (host1.badgeAnimationPending && host1.isCartVisible
                            && host1.cartIconView != null && notificationBadgeCount > 0
                        ) {
                            host1.badgeAnimationPending = false
                            Handler(Looper.getMainLooper()).postDelayed(ActionRunnable(host1, 24), 1000L)
                        }
                    }
                }
            }
        } catch (ignored: Exception) {
        }
    }
}

// The host's shared layout (BaseActivity.baseBinding) under the name the pages read it by. Its
// toolbar include (HomeScreenBinding kind 20) is badgeView: the bar itself and its search bar; the
// payment-failed banner parts are the nested bindings in ninthView and tenthView.
private val BaseActivity.binding: HomeScreenBinding2? get() = baseBinding

private class ToolbarSearch(val searchField: View?)

private class ToolbarViews(val recycler: View?, val actionView: ToolbarSearch)

/**
 * Built anew on each read, so assigning elevation through recycler writes straight to the
 * include's root view; a non-SearchBarBinding footer gives a null searchField.
 */
private val HomeScreenBinding2.badgeView: ToolbarViews?
    get() = (seventeenthView as? HomeScreenBinding)?.let {
        ToolbarViews(it.root, ToolbarSearch((it.homeFooter as? SearchBarBinding)?.root))
    }

/**
 * Null when ninthView holds another binding type, which turns the banner hide calls above into
 * no-ops.
 */
private val HomeScreenBinding2.secondLabel: ItemLayoutBinding? get() = ninthView as? ItemLayoutBinding

/**
 * Same for tenthView, whose button is hidden when the payment-failed banner is reset.
 */
private val HomeScreenBinding2.thirdLabel: StoreItemBinding? get() = tenthView as? StoreItemBinding

// The bottom layout that takes the window insets (HomePageFragment passes the same view).
private val HomeScreenBinding2.subtitleView: View? get() = secondView
