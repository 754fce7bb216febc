package app.segment

import presentation.Presenter

import playback.SurfaceHolder

import app.base.HomeActivityBase
import app.base.HomeFragmentBase
import app.base.BaseActivity

import app.listing2.ProductListingFragment
import app.listing2.HomeBaseFragment

import app.home.HomePageFragment

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.Surface
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import com.google.android.material.carousel.CarouselLayoutManager

import `in`.dmart.doc.DynamicOrderConfirmationActivityKT
import `in`.dmart.dpdp.DynamicProductDetailActivity
import `in`.dmart.home.HomeActivity
import `in`.dmart.infiniteViewPager.AutoScrollViewPager
import `in`.dmart.orders.v2.activity.MyOrderListingV2Activity
import `in`.dmart.splash.SplashActivity

import app.ui.binding.ItemCardBinding
import app.ui.binding.OverlayRowBinding
import app.ui.binding.SimpleTextBinding
import app.ui.binding.FooterLayoutBinding
import app.ui.binding.StoreItemBinding
import app.ui.binding.HomeScreenBinding

import app.dorromex.adapter.CategoryViewHolder
import app.background.TaskRunnable
import app.banner.BannerWidget
import app.view.navigation.NavigationController
import app.view.navigation.CategoryFragmentHost
import app.dispatch.CallbackDispatcher
import app.sizechart.SizeChartDialog
import app.banner4.PromoNudgeManager
import app.banner4.PaymentFailedBanner
import app.plp.widget.ProductCarouselWidget
import pincode.map.AddressLookupCallback
import app.shoppinglist.ShoppingListDialog
import cluster.render.RenderHandler
import app.integration.DrmSessionHolder
import compat.LifecycleCallbacks
import compat.ActivityRecreateCompat
import eventlog.Context2
import eventlog.EventRunnable
import events.EventStore
import loader.PageLoader
import app.errors.AppUtils
import app.homepage.quaretia2.HeaderBannerViews
import `in`.dmart.R

/**
 * Runs one of many small UI and cleanup actions, chosen by caseId. The target's expected type
 * depends on caseId, and a mismatched target throws ClassCastException when run is called.
 */
class ActionRunnable(
    val target: Any?,
    val caseId: Int
) : Runnable {

    // The text argument is not used.
    constructor(text: String, callback: Function1<*, *>?, caseId: Int) : this(callback, caseId)

    /**
     * Any caseId outside 0 to 28 falls to the last branch, which expects a SplashActivity.
     */
    override fun run() {
        when (caseId) {
            0 -> {
                val holder = target as HeaderViewHolder
                holder.binding.barView.animate().scaleY(1f).setDuration(300)
            }
            1 -> {
                val holder = target as ItemCardBinding
                // Shown before animating, so the scale to 1 is visible. ViewPropertyAnimator
                // starts on its own without start().
                AppUtils.showView(holder.viewBar)
                holder.viewBar.animate()
                    .scaleX(1f)
                    .setDuration(500)
            }
            2 -> {
                val activity = target as DynamicOrderConfirmationActivityKT
                activity.fetchOrderConfirmation()
            }
            3 -> {
                val activity = target as MyOrderListingV2Activity
                activity.recyclerHelper?.e()
            }
            4 -> {
                val activity = target as Activity
                // A finishing activity is left alone, so nothing is recreated on the way out.
                if (!activity.isFinishing) {
                    // From API 28 a plain recreate is used with no reflection.
                    if (android.os.Build.VERSION.SDK_INT >= 28) {
                        activity.recreate()
                    } else {
                        // True only on API 26 and 27. Those versions go through the relaunch
                        // method instead of recreate.
                        val sApi8CompatEnabled = android.os.Build.VERSION.SDK_INT == 26 || android.os.Build.VERSION.SDK_INT == 27
                        // Without the relaunch method, API 26 and 27 skip the reflective path and
                        // reach the plain recreate below.
                        if (sApi8CompatEnabled && (ActivityRecreateCompat.relaunchMethod == null)) {
                            // the relaunch method is required on API 26 and 27
                        } else if (ActivityRecreateCompat.stopActivityLegacyMethod != null || ActivityRecreateCompat.stopActivityMethod != null) {
                            // Any failure from the reflective fields or the relaunch call lands in
                            // the catch and ends in a plain recreate.
                            try {
                                val token = ActivityRecreateCompat.tokenField.get(activity)
                                if (token == null) {
                                    // ignore because we can't get reference to an Activity token
                                } else {
                                    val thread = ActivityRecreateCompat.activityThreadField.get(activity)
                                    if (thread == null) {
                                        // ignore because we can't get reference to an ActivityThread
                                    } else {
                                        // Registered before the relaunch or recreate so this
                                        // activity's lifecycle events are seen while it is
                                        // rebuilt.
                                        val callbacks =
                                            LifecycleCallbacks(activity)
                                        activity.application.registerActivityLifecycleCallbacks(
                                            callbacks
                                        )

                                        val isApi8 = sApi8CompatEnabled

                                        val handler = ActivityRecreateCompat.mainHandler
                                        val msg =
                                            TaskRunnable(
                                                2,
                                                callbacks, token
                                            )
                                        // Posted, not run inline, so it runs on the main handler
                                        // only after this call has returned.
                                        handler.post(msg)

                                        try {
                                            if (isApi8) {
                                                // Reaching here with isApi8 true means
                                                // relaunchMethod was non-null, so the !! cannot fail
                                                // on this path.
                                                ActivityRecreateCompat.relaunchMethod!!.invoke(
                                                    thread,
                                                    token,
                                                    null,
                                                    null,
                                                    0,
                                                    false,
                                                    null,
                                                    null,
                                                    false,
                                                    false
                                                )
                                            } else {
                                                activity.recreate()
                                            }
                                        } finally {
                                            // Sits in finally so the second task is posted even
                                            // when the relaunch or recreate throws.
                                            handler.post(
                                                TaskRunnable(
                                                    3,
                                                    activity.application, callbacks
                                                )
                                            )
                                        }
                                        // Returns so the fallback recreate below is skipped after
                                        // a successful reflective path.
                                        return
                                    }
                                }
                            } catch (ignored: Throwable) {
                                // falls back to a plain recreate
                            }
                        }
                        // Reached when the compat methods are missing, the token or thread is
                        // null, or the reflective path threw.
                        activity.recreate()
                    }
                }
            }

            5 -> {
                val activity = target as DynamicProductDetailActivity

                // The banner update runs only with a prefetch helper. The two calls after it
                // always run.
                if (activity.prefetchHelper != null) {
                    HeaderBannerViews.updateVisibleBanners(
                        activity.binding.scroller,
                        activity.bannerViews
                    )

                }
                android.support.v4.media.session.f_2.d(
                    activity.binding.scroller,
                    activity.videoWidgets
                )
                com.google.android.play.core.appupdate.b_2.c(
                    activity.binding.scroller,
                    activity.trackedViews
                )
            }

            6 -> {
                val holder = target as CategoryViewHolder
                val binding = holder.binding as SimpleTextBinding
                binding.content.animate().scaleY(1f).setDuration(300)
            }

            7 -> {
                val holder = target as CategoryViewHolder
                val binding = holder.binding as OverlayRowBinding
                // Made visible before the scale animation, which starts without an explicit
                // start().
                AppUtils.showView(binding.viewBar)
                binding.viewBar.animate()
                    .scaleX(1f)
                    .setDuration(500)
            }

            8 -> {
                val widget = target as BannerWidget
                (widget.binding?.sixthView as AutoScrollViewPager?)?.setCurrentItem(widget.currentPosition, false)
            }

            9 -> {
                val widget = target as NavigationController
                widget.setActive(false)
            }

            10 -> {
                val host = target as CategoryFragmentHost
                host.refreshTabs()
            }

            11 -> {
                val presenter = target as Presenter
                // Each run registers a new dispatcher, so running this twice registers two.
                val cartCallBack = CallbackDispatcher(
                    presenter,
                    8
                )

                (presenter.eventStore as EventStore).register(cartCallBack)
            }

            12 -> {
                // only checks the target's type
                target as SizeChartDialog
            }

            13 -> {
                val widget = target as PageLoader
                widget.invoke(Triple("", "", ""))
            }

            14 -> {
                val widget = target as SurfaceHolder
                val surface: Surface? = widget.surface
                if (surface != null) {
                    // Every listener's player is detached before the surface is released, so no
                    // player keeps a released surface.
                    for (listener in widget.listeners) listener.player.setSurface(null)
                }
                val texture = widget.surfaceTexture
                texture?.release()
                surface?.release()
                // Clearing both fields makes a second run do nothing, because the null checks skip
                // the detach and both releases.
                widget.surfaceTexture = null
                widget.surface = null
            }

            15 -> {
                val widget = target as ProductCarouselWidget
                // A paused carousel does not advance.
                if (!widget.paused) {
                    val next = widget.selectedIndex + 1
                    // Wraps to the first item. With productCount 5 and selectedIndex 4, next is 5
                    // and the position becomes 0. With productCount 0 it is always 0.
                    val nextPos = if (next < widget.productCount) next else 0
                    widget.scrollToPosition(nextPos, widget.productCount)
                }
            }

            16 -> {
                val addressCallback = target as AddressLookupCallback
                addressCallback.invoke(Triple("", "", ""))
            }

            17 -> {
                val instance = target as Context2
                val event = instance.buildEvent()

                instance.sendEvent(event, 1028,
                   EventRunnable(
                        event,
                        13
                    )
                )
                instance.scheduler.flush()
            }

            18 -> {
                // Focus is requested first because showSoftInput is ignored for a view that does
                // not have focus.
                val holder = target as ShoppingListDialog
                (holder.binding.ninthView as EditText).requestFocus()
                val imm = holder.activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(holder.binding.ninthView as EditText, 0)
            }
            19 -> {
                val holder = target as FooterLayoutBinding
                android.support.v4.media.session.f_2.U(holder.llContainer)
                holder.llContainer.animate().scaleX(1f)
                    .scaleY(1f)
                    .setDuration(600)
            }
            20 ->{
                val mainRunnable = target as RenderHandler
                mainRunnable.sendEmptyMessage(1)
            }
            21 -> {
                val acquiredSession = target as DrmSessionHolder
                // The released flag keeps a second run from releasing the session twice or
                // removing the holder again.
                if (!acquiredSession.released) {
                    acquiredSession.session?.release(acquiredSession.dispatcher)

                    acquiredSession.manager.holders.remove(acquiredSession)
                    // Set even when session is null, so the holder still counts as released.
                    acquiredSession.released = true
                }
            }
            22 -> {
                val dispatchListener = target as com.google.android.exoplayer2.drm.a_2
                dispatchListener.b(null)
            }
            23 -> {
                val dispatchListener = target as CarouselLayoutManager
                dispatchListener.B0()
            }
            24 -> {
                // The shake runs only while the badge count is above zero.
                if(AppUtils.getNotificationBadgeCount() > 0) {
                    val holder = target as BaseActivity
                    val icon = holder.cartIconView
                    // the cart badge shake animation
                    val shake =
                        AnimationUtils.loadAnimation(holder, R.anim.badge_shake)
                    if (icon != null) {
                        icon.startAnimation(shake)
                    }

                    // Only a HomeActivity showing a HomePageFragment also shakes the fragment's
                    // cart icon.
                    if (holder is HomeActivity) {
                        val currentFragment: HomeBaseFragment? = holder.getCurrentFragment()
                        if (currentFragment is HomePageFragment) {
                            val fragment: HomePageFragment = currentFragment
                            val host = fragment.host
                            if (host != null) {
                                // Loaded again instead of reusing the first Animation, so each
                                // icon gets its own instance.
                                val shake =
                                    AnimationUtils.loadAnimation(
                                        host,
                                        R.anim.badge_shake
                                    )
                                val icon = fragment.binding?.cartLayout?.cartIcon as ImageView?
                                if (icon != null) {
                                    icon.startAnimation(shake)
                                }
                            }
                        }
                    }
                }
            }

            25 -> {
                val activity = target as HomeActivityBase
                // The banner update runs only with an impression tracker. The two calls after it
                // always run.
                if (activity.impressionTracker != null) {
                    HeaderBannerViews.updateVisibleBanners(
                        activity.getScrollView(),
                        activity.disposables
                    )

                }
                android.support.v4.media.session.f_2.d(
                    activity.getScrollView(),
                    activity.resumableViews
                )
                com.google.android.play.core.appupdate.b_2.c(
                    activity.getScrollView(),
                    activity.trackedViews
                )
            }

            26 -> {
                val activity = target as HomeFragmentBase

                // The banner update needs an impression tracker. The other two updates always run.
                if (activity.impressionTracker != null) {
                    HeaderBannerViews.updateVisibleBanners(
                        activity.getScrollView(),
                        activity.bannerViews
                    )

                }
                android.support.v4.media.session.f_2.d(
                    activity.getScrollView(),
                    activity.carouselViews
                )
                com.google.android.play.core.appupdate.b_2.c(
                    activity.getScrollView(),
                    activity.trackedViews
                )

            }
            27 -> {
                val activity = target as HomeBaseFragment

                val fragment = activity.host
                val layoutBinding: HomeScreenBinding?
                layoutBinding = fragment?.binding?.let {
                    val secondViewBinding = it.thirdLabel as StoreItemBinding
                    secondViewBinding.groupView as HomeScreenBinding
                }
                val bannerLayout: LinearLayout? = layoutBinding?.banner as LinearLayout?
                val bannerProgress: ProgressBar? = layoutBinding?.subtitleView as ProgressBar?
                val bannerText: TextView? = layoutBinding?.recycler as TextView?
                val bannerIcon: ImageView? = layoutBinding?.titleView as ImageView?
                val bannerView: LinearLayout? = layoutBinding?.header as LinearLayout?
                val bannerTimer: TextView? = layoutBinding?.countView as TextView?
                val bannerDismiss: ImageView? = layoutBinding?.actionView as ImageView?

                val currentOffer = PromoNudgeManager.currentOffer
                if (PromoNudgeManager.isNudgeEnabled(bannerLayout, bannerProgress)) {
                    PromoNudgeManager.updateNudge(
                        bannerLayout,
                        bannerProgress,
                        bannerText,
                        bannerIcon,
                        bannerView,
                        bannerTimer,
                        bannerDismiss,
                        activity.host,
                        activity.host?.presenter
                    )
                }

                // Created on first use and kept in this static field, so later runs reuse the same
                // banner.
                if (com.bumptech.glide.d_2.b == null) {
                    com.bumptech.glide.d_2.b = PaymentFailedBanner()
                }
                com.bumptech.glide.d_2.b?.bindBannerSafely(activity.host?.binding)
            }

            28 -> {
                val activity = target as ProductListingFragment
                // A null binding passes a null scroll view to all three calls.
                if (activity.impressionTracker != null) {
                    HeaderBannerViews.updateVisibleBanners(
                        activity.binding?.scrollView as NestedScrollView?,
                        activity.lazyViews
                    )
                }
                android.support.v4.media.session.f_2.d(
                    activity.binding?.scrollView as NestedScrollView?,
                    activity.carouselViews
                )
                com.google.android.play.core.appupdate.b_2.c(
                    activity.binding?.scrollView as NestedScrollView?,
                    activity.pausableViews
                )
            }
            else -> {
                val widget = target as SplashActivity
                // Set before routing so routeFromIntent sees the data as ready.
                widget.isDataReady = true
                widget.routeFromIntent()
            }
        }
    }
}
