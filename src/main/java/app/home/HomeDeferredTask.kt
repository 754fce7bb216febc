/*
 * Runs deferred UI steps on a HomePageFragment, with the action code set at construction choosing
 * the step. Code 0 rebuilds the horizontal tab strip and its adapter. Code 1 decides, once the
 * scroll area has nothing to scroll, whether the next widget batch can be shown now or must wait.
 * Code 2 resumes the banners and widgets visible in the scroll area, code 3 reveals the floating
 * track-order text, and any other code reveals the floating offer text with one tag style. Every
 * step reads and writes the fragment's fields directly.
 */
package app.home

import android.support.v4.media.session.AppViewHelpers
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.homepage.quaretia.HomeTabsAdapter
import app.homepage.quaretia2.HeaderBannerViews
import app.pref.SharedPrefs
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import `in`.dmart.DmartApplication
import `in`.dmart.firebase.ShortInternalHomePageException
import `in`.dmart.util.CenterLayoutManager
import app.errors.AppUtils

class HomeDeferredTask(
    private val fragment: HomePageFragment,
    private val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                // The tabs list is cleared before the adapter is built, and the adapter receives
                // this same list, so it starts empty.
                fragment.tabs.clear()
                val bindingNav = fragment.binding
                // Tab width is the sideRow width minus 32 dp. If dpToPx(32) returns 96 px, a 1080
                // px row gives 984. A missing binding gives a negative width, and the !! throws
                // NullPointerException without an attached activity.
                val tabWidth = (bindingNav?.sideRow?.width ?: 0) - AppUtils.dpToPx(32, fragment.homeActivity!!)
                
                fragment.tabAdapter = HomeTabsAdapter(
                    fragment.lifecycleScope,
                    fragment.tabs,
                    tabWidth,
                    fragment.refreshListener,
                    fragment.retryListener
                )
                // This is set on the HomeTabsAdapter class, not on the new instance, so it affects
                // every adapter.
                HomeTabsAdapter.enabled = true
                fragment.binding?.sideRow?.apply {
                    // requires an attached activity
                    fragment.homeActivity!!
                    // Tabs scroll horizontally in normal, not reversed, order.
                    layoutManager = CenterLayoutManager(RecyclerView.HORIZONTAL, false)
                    adapter = fragment.tabAdapter
                }
            }
            1 -> {
                val b = fragment.binding
                // Direction 1 checks for room below and -1 for room above. If either has room, the
                // content already overflows, so the pending flag is cleared and nothing more
                // happens.
                val hasBottomScroll = b?.scrollArea?.canScrollVertically(1) == true
                val hasTopScroll = b?.scrollArea?.canScrollVertically(-1) == true

                if (hasBottomScroll || hasTopScroll) {
                    fragment.pendingRefresh = false
                    return
                }
                // The pin code is read only when a host activity and the application instance both
                // exist. Otherwise, or when the preference is unset, it becomes empty.
                val pinCode = fragment.homeActivity?.let {
                    if (DmartApplication.instance != null) {
                        SharedPrefs.getString("pincodewebservice", "pincodewebservice", null)
                    } else {
                        null
                    }
                } ?: ""

                // When a view model exists, a non-fatal ShortInternalHomePageException carrying
                // the pin code and the current batch size is recorded, and a failure while
                // reporting is itself recorded.
                if (fragment.viewModel != null) {
                    val visible = fragment.batchSize
                    try {
                        FirebaseCrashlytics.getInstance().recordException(
                            ShortInternalHomePageException(pinCode, visible.toString())
                        )
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
                
                // With all widgets loaded the next batch is shown now. Otherwise pendingRefresh is
                // set so the request is remembered.
                if (fragment.allWidgetsLoaded) {
                    fragment.pendingRefresh = false
                    fragment.showNextBatch()
                } else {
                    fragment.pendingRefresh = true
                }
            }
            2 -> {
                // Banners are updated only when a banner manager exists. The two resume calls
                // below always run, with a null scroll area once the binding is gone.
                fragment.bannerManager?.run {
                    HeaderBannerViews.updateVisibleBanners(fragment.binding?.scrollArea, fragment.pendingCallbacks)
                }

                AppViewHelpers.resumeVisibleWidgets(fragment.binding?.scrollArea, fragment.refreshableWidgets)
                SharedHelpers.resumeVisibleWidgets(fragment.binding?.scrollArea, fragment.pausableWidgets)
            }
            3 -> {
                fragment.binding?.let {
                    AppUtils.showView(it.tvFloatingTrackOrderText)
                }
            }
            else -> {
                val offerTagType = fragment.offerItem?.offerTagType
                val binding = fragment.binding
                if (binding != null) {
                    AppUtils.showView(binding.tvFloatingOfferText)
                    val tvOfferTagDot = binding.tvOfferTagDot
                    val tvOfferTag = binding.tvOfferTag
                    // The value "dot" shows only the dot and "text" shows only the text tag, while
                    // null or any other value hides both.
                    if (offerTagType == "dot") {
                        AppUtils.hideView(tvOfferTag)
                        AppUtils.showView(tvOfferTagDot)
                    } else if (offerTagType == "text") {
                        AppUtils.hideView(tvOfferTagDot)
                        AppUtils.showView(tvOfferTag)
                    } else {
                        AppUtils.hideView(tvOfferTagDot)
                        AppUtils.hideView(tvOfferTag)
                    }
                }
            }
        }
    }
}
