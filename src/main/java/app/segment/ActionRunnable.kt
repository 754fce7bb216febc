/*
 * Runs one of many unrelated UI actions picked by a numeric case id, casting the stored target to
 * the type that case expects and then animating a view, loading data, refreshing visible widgets
 * or routing onward. The target and id are fixed at construction, so an instance repeats the same
 * action each time it is run. A mismatch between id and target type is only found at run time,
 * when the cast throws a ClassCastException. The two private extension properties at the end
 * supply the binding names that case 27 reads.
 */
package app.segment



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
import app.databinding.OfferNudgeBinding
import app.ui.binding.HomeScreenBinding2

import app.dorromex.adapter.CategoryViewHolder
import app.banner.BannerWidget
import app.view.navigation.CategoryFragmentHost
import app.dispatch.CallbackDispatcher
import app.sizechart.SizeChartDialog
import app.banner4.PromoNudgeManager
import app.banner4.PaymentFailedBanner
import app.plp.widget.ProductCarouselWidget
import pincode.map.AddressLookupCallback
import app.shoppinglist.ShoppingListDialog
import address.listing.callbacks.AddressLocationHandler as PageLoader
import app.errors.AppUtils
import app.homepage.quaretia2.HeaderBannerViews
import `in`.dmart.R

/**
 * The target is untyped, and the case id alone decides which cast is applied. Every cast is to a
 * non-null type, so a null target throws in every case except case 24 when the badge count is not
 * positive.
 */
class ActionRunnable(
    val target: Any?,
    val caseId: Int
) : Runnable {

    // The text argument is not used.
    constructor(text: String, callback: Function1<*, *>?, caseId: Int) : this(callback, caseId)

    /**
     * Ids 4, 5, 9 to 11, 14, 17, 20 to 23, anything above 28 and any negative id fall to the else
     * branch, which treats the target as a SplashActivity.
     */
    override fun run() {
        when (caseId) {
            0 -> {
                val holder = target as HeaderViewHolder
                // A ViewPropertyAnimator starts on its own on the next frame, so no start() call
                // is needed. The animation is only visible if scaleY was set to another value
                // elsewhere.
                holder.binding.llContainer.animate().scaleY(1f).setDuration(300)
            }
            1 -> {
                val holder = target as ItemCardBinding
                // The divider is shown first and then its horizontal scale animates to 1 over 500
                // ms, so the grow-in plays on a view that can be seen.
                AppUtils.showView(holder.divider)
                holder.divider.animate()
                    .scaleX(1f)
                    .setDuration(500)
            }
            2 -> {
                val activity = target as DynamicOrderConfirmationActivityKT
                activity.fetchOrderConfirmation()
            }
            3 -> {
                val activity = target as MyOrderListingV2Activity
                // If recyclerHelper is null, no page is requested and nothing happens.
                activity.recyclerHelper?.loadNextPage()
            }
            6 -> {
                val holder = target as CategoryViewHolder
                // The holder's binding is cast a second time. This case therefore needs a
                // CategoryViewHolder built from a SimpleTextBinding, while case 7 needs one built
                // from an OverlayRowBinding.
                val binding = holder.binding as SimpleTextBinding
                binding.main.animate().scaleY(1f).setDuration(300)
            }

            7 -> {
                val holder = target as CategoryViewHolder
                val binding = holder.binding as OverlayRowBinding
                AppUtils.showView(binding.divider)
                binding.divider.animate()
                    .scaleX(1f)
                    .setDuration(500)
            }

            8 -> {
                // Jumps the pager to the widget's stored currentPosition without smooth scrolling.
                // A null binding or sixthView does nothing, but a non-null sixthView of any other
                // type throws.
                val widget = target as BannerWidget
                (widget.binding?.sixthView as AutoScrollViewPager?)?.setCurrentItem(widget.currentPosition, false)
            }

            12 -> {
                // only checks the target's type
                target as SizeChartDialog
            }

            13 -> {
                // Cases 13 and 16 both call their target as a function that takes a Triple, each
                // time with three empty strings.
                val widget = target as PageLoader
                widget.invoke(Triple("", "", ""))
            }

            15 -> {
                val widget = target as ProductCarouselWidget
                // The carousel does not advance while it is paused.
                if (!widget.paused) {
                    val next = widget.selectedIndex + 1
                    // Wraps around after the last product. With productCount 5 and selectedIndex
                    // 4, next is 5, which is not below 5, so nextPos is 0. With selectedIndex 2,
                    // nextPos is 3. With productCount 0, nextPos is always 0.
                    val nextPos = if (next < widget.productCount) next else 0
                    widget.scrollToPosition(nextPos, widget.productCount)
                }
            }

            16 -> {
                val addressCallback = target as AddressLookupCallback
                addressCallback.invoke(Triple("", "", ""))
            }

            18 -> {
                // Focus is requested before showSoftInput because the input method manager only
                // shows the keyboard for a focused view. ninthView must be an EditText, or both
                // casts throw.
                val holder = target as ShoppingListDialog
                (holder.binding.ninthView as EditText).requestFocus()
                val imm = holder.activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(holder.binding.ninthView as EditText, 0)
            }
            19 -> {
                val holder = target as FooterLayoutBinding
                // Makes the container visible, then scales it back to 1 on both axes over 600 ms.
                android.support.v4.media.session.AppViewHelpers.setVisible(holder.llContainer)
                holder.llContainer.animate().scaleX(1f)
                    .scaleY(1f)
                    .setDuration(600)
            }
            24 -> {
                // The badge count is checked before the cast, so when it is zero or less the
                // target is never cast and may be of any type.
                if(AppUtils.getNotificationBadgeCount() > 0) {
                    val holder = target as BaseActivity
                    val icon = holder.cartIconView
                    // the cart badge shake animation
                    val shake =
                        AnimationUtils.loadAnimation(holder, R.anim.badge_shake)
                    if (icon != null) {
                        icon.startAnimation(shake)
                    }

                    // On the home screen, the page fragment's header has its own cart icon. That
                    // icon gets a separate Animation loaded through the fragment's host rather
                    // than sharing the first one.
                    if (holder is HomeActivity) {
                        val currentFragment: HomeBaseFragment? = holder.getCurrentFragment()
                        if (currentFragment is HomePageFragment) {
                            val fragment: HomePageFragment = currentFragment
                            val host = fragment.host
                            // Without a host there is no context to load the animation from, so
                            // the header icon does not shake.
                            if (host != null) {
                                val shake =
                                    AnimationUtils.loadAnimation(
                                        host,
                                        R.anim.badge_shake
                                    )
                                val icon = fragment.binding?.headerBinding?.endIcon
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
                // Visible banners are refreshed only when an impression tracker exists. The two
                // resume calls after this block always run, on the same scroll view.
                if (activity.impressionTracker != null) {
                    HeaderBannerViews.updateVisibleBanners(
                        activity.scrollView,
                        activity.disposables
                    )

                }
                android.support.v4.media.session.AppViewHelpers.resumeVisibleWidgets(
                    activity.scrollView,
                    activity.resumableViews
                )
                com.google.android.play.core.appupdate.SharedHelpers.resumeVisibleWidgets(
                    activity.scrollView,
                    activity.pausableWidgets
                )
            }

            // Does the same three steps as case 25, but for a fragment target.
            26 -> {
                val activity = target as HomeFragmentBase

                if (activity.impressionTracker != null) {
                    HeaderBannerViews.updateVisibleBanners(
                        activity.scrollView,
                        activity.disposables
                    )

                }
                android.support.v4.media.session.AppViewHelpers.resumeVisibleWidgets(
                    activity.scrollView,
                    activity.resumableViews
                )
                com.google.android.play.core.appupdate.SharedHelpers.resumeVisibleWidgets(
                    activity.scrollView,
                    activity.pausableWidgets
                )

            }
            27 -> {
                val activity = target as HomeBaseFragment

                val fragment = activity.host
                // The safe cast turns a missing host, missing binding or non-OfferNudgeBinding
                // into null views. Each view cast below is to a nullable type, so a missing view
                // gives null, but a present view of the wrong type throws.
                val layoutBinding = fragment?.binding?.thirdLabel as? OfferNudgeBinding
                val bannerLayout: LinearLayout? = layoutBinding?.banner as LinearLayout?
                val bannerProgress: ProgressBar? = layoutBinding?.subtitleView as ProgressBar?
                val bannerText: TextView? = layoutBinding?.recycler as TextView?
                val bannerIcon: ImageView? = layoutBinding?.badgeView as ImageView?
                val bannerView: LinearLayout? = layoutBinding?.header as LinearLayout?
                val bannerTimer: TextView? = layoutBinding?.countView as TextView?
                val bannerDismiss: ImageView? = layoutBinding?.actionView as ImageView?

                val currentOffer = PromoNudgeManager.currentOffer
                // updateNudge runs only when isNudgeEnabled accepts the layout and progress views.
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

                // The payment-failed banner is created once, on first need, and kept in shared
                // state, so later runs reuse the same instance.
                if (com.bumptech.glide.SharedAppState.paymentFailedBanner == null) {
                    com.bumptech.glide.SharedAppState.paymentFailedBanner = PaymentFailedBanner()
                }
                com.bumptech.glide.SharedAppState.paymentFailedBanner?.bindBannerSafely(activity.host?.binding)
            }

            28 -> {
                // Does the same as case 25, but reads the scroll view from the fragment's binding.
                // A null binding passes a null scroll view on, while a scrollView of any other
                // type throws.
                val activity = target as ProductListingFragment
                if (activity.impressionTracker != null) {
                    HeaderBannerViews.updateVisibleBanners(
                        activity.binding?.scrollView as NestedScrollView?,
                        activity.lazyViews
                    )
                }
                android.support.v4.media.session.AppViewHelpers.resumeVisibleWidgets(
                    activity.binding?.scrollView as NestedScrollView?,
                    activity.carouselViews
                )
                com.google.android.play.core.appupdate.SharedHelpers.resumeVisibleWidgets(
                    activity.binding?.scrollView as NestedScrollView?,
                    activity.pausableViews
                )
            }
            else -> {
                val widget = target as SplashActivity
                // The flag is set first, so it is already true when routeFromIntent runs.
                widget.isDataReady = true
                widget.routeFromIntent()
            }
        }
    }
}

// The host's shared layout (BaseActivity.baseBinding) and its promo nudge bar (tenthView, an
// OfferNudgeBinding), under the names kind 27 reads.
private val BaseActivity.binding: HomeScreenBinding2? get() = baseBinding

private val HomeScreenBinding2.thirdLabel: Any? get() = tenthView
