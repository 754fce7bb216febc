/*
 * Bundles several Android, Play services and Lottie listener interfaces into one object whose
 * behaviour is picked by `kind`, with `target` cast to whatever type that callback or branch
 * expects. Scroll events drive header sync, scroll tracking and widget resumption for home and
 * dynamic-widget screens, and for the home page fragment also paging, offer-tag visibility and
 * debounced deferred tasks. Task results are forwarded to callback objects, and task failures are
 * recorded before the splash screen continues. A window-insets handler shifts a product card by
 * the keyboard height.
 */
package R

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.NestedScrollView
import app.orders.ui.SwitchCallback
import app.errors.AppUtils as ViewVisibility
import app.pincode2.MultiActionCallback
import androidx.core.view.OnApplyWindowInsetsListener
import app.ui.view.KeyDispatchHelper
import androidx.core.view.WindowInsetsCompat
import P5.ScrollSync
import callbacks2.SwitchFunction
import app.base.BaseActivity
import app.base.HomeActivityBase
import app.base.HomeFragmentBase
import app.home.HomeDeferredTask
import app.home.HomePageFragment
import app.home.ScrollVisibilityAction
import app.splash.DeepLinkCallback
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.util.ScrollTracker
import `in`.dmart.splash.SplashActivity
import `in`.dmart.userVerification.UserLoginVerification
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import app.dynamic.DynamicWidgetActivity
import org.json.JSONException
import app.ui.binding.ProductCardBinding5

/**
 * `target` and `kind` are never checked against each other, so a pairing that does not match the
 * casts in a method fails with a ClassCastException when that callback fires.
 */
class MultiCallback(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : OnSuccessListener<Any?>, NestedScrollView.OnScrollChangeListener, androidx.activity.result.ActivityResultCallback<Any?>, OnFailureListener,
    OnApplyWindowInsetsListener, OnCompleteListener<Any?>, com.airbnb.lottie.ImageAssetDelegate {

    /**
     * Expects a Boolean result, as a permission request gives; a null or non-Boolean value fails
     * the cast. Both outcomes log an event that records the activity's simple class name as the
     * page title.
     */
    override fun onActivityResult(granted: Any?) {
        val baseActivity = target as BaseActivity
        if ((granted as Boolean)) {
            val bundle = Bundle()
            bundle.putString("pageTitle", baseActivity.javaClass.simpleName)
            bundle.putString("comingFrom", "System_Dialog_Allow_Click")
            com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(baseActivity, null, null, "Notification_Permission_Allow", bundle, 102)
        } else {
            val bundle2 = Bundle()
            bundle2.putString("pageTitle", baseActivity.javaClass.simpleName)
            bundle2.putString("comingFrom", "System_Dialog_Deny_Click")
            com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                baseActivity,
                null,
                null,
                "Notification_Permission_Deny",
                bundle2,
                102
            )
        }
    }

    /**
     * Kinds 6, 7 and 8 pick a home activity, fragment base and home page fragment; every other
     * kind is handled as a DynamicWidgetActivity, so an unknown kind still reaches a cast.
     */
    override fun onScrollChange(view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        when (kind) {
            6 -> {
                val activity = target as HomeActivityBase
                // Header sync runs only when a header controller exists, while tracking and widget
                // resumption run on every scroll.
                if (activity.headerController != null) {
                    ScrollSync.onScrolled(view, activity.scrollSyncTarget)
                }
                ScrollTracker.onScrolled(view, activity.scrollTrackerTarget)
                android.support.v4.media.session.AppViewHelpers.resumeVisibleWidgets(view, activity.scrollStateTarget)
                com.google.android.play.core.appupdate.SharedHelpers.resumeVisibleWidgets(view, activity.scrollCallbackTarget)
            }

            7 -> {
                val fragmentBase = target as HomeFragmentBase
                if (fragmentBase.headerController != null) {
                    ScrollSync.onScrolled(view, fragmentBase.scrollSyncTarget)
                }
                ScrollTracker.onScrolled(view, fragmentBase.scrollTrackerTarget)
                android.support.v4.media.session.AppViewHelpers.resumeVisibleWidgets(view, fragmentBase.scrollStateTarget)
                com.google.android.play.core.appupdate.SharedHelpers.resumeVisibleWidgets(view, fragmentBase.scrollCallbackTarget)
            }

            8 -> {
                val fragment = target as HomePageFragment
                // The visibility action receives both the new and old vertical offsets, so it can
                // compare them.
                val visibilityAction = ScrollVisibilityAction(scrollY, oldScrollY, fragment)
                try {
                    visibilityAction.invoke()
                } catch (e: Exception) {
                    // Failures of the visibility update are ignored
                }
                // Because the visibility failure above is swallowed, header sync, paging and the
                // badge updates below still run on every scroll.
                if (fragment.headerController != null) {
                    ScrollSync.onScrolled(view, fragment.scrollSyncTarget)
                }
                ScrollTracker.onScrolled(view, fragment.scrollTrackerTarget)
                com.google.android.play.core.appupdate.SharedHelpers.resumeVisibleWidgets(view, fragment.scrollCallbackTarget)
                val binding = fragment.binding
                if (binding != null) {
                    // Loads the next page once the end of the content comes within the threshold
                    val scrollView = binding.scrollView as NestedScrollView
                    // Reads the live scroll position from the bound view rather than the
                    // listener's scrollY. Example: content 3000, viewport 800, scrollY 1900 gives
                    // remaining 300; with a threshold of 400 the next page loads once.
                    val contentHeight = scrollView.getChildAt(0).height
                    val viewportHeight = scrollView.height
                    val remaining = contentHeight - (scrollView.scrollY + viewportHeight)
                    val threshold = fragment.loadMoreThreshold
                    // isNearBottom latches after a load so further scrolls inside the threshold
                    // load nothing more, and clears only once remaining exceeds the threshold
                    // again.
                    if (remaining <= threshold && !fragment.isNearBottom) {
                        fragment.isNearBottom = true
                        fragment.loadNextPage()
                    } else if (remaining > threshold && fragment.isNearBottom) {
                        fragment.isNearBottom = false
                    }
                }
                val tagBinding = fragment.binding
                val offersItem = fragment.offersItem
                val offerTagType: String? = offersItem?.offerTagType
                if (tagBinding != null) {
                    ViewVisibility.hide(tagBinding.floatingBadge)
                    // A tag type of "text" or "dot" shows the marker and hides the label; any
                    // other value, including null when there is no offers item, hides both.
                    val isText = offerTagType == "text"
                    val label = tagBinding.offerTagLabel
                    val marker = tagBinding.offerTagMarker
                    if (!isText && offerTagType != "dot") {
                        ViewVisibility.hide(marker)
                        ViewVisibility.hide(label)
                    } else {
                        ViewVisibility.show(marker)
                        ViewVisibility.hide(label)
                    }
                }
                // Removing the previously posted task before posting a new one debounces it: the
                // task runs only after 150 ms pass with no further scroll event.
                val previousBadgeTask = fragment.badgeTask
                if (previousBadgeTask != null) {
                    fragment.badgeHandler?.removeCallbacks(previousBadgeTask)
                }
                // The task is stored even when the handler is null, so the next scroll tries to
                // remove a task that was never posted.
                val badgeTask = HomeDeferredTask(fragment, 4)
                fragment.badgeTask = badgeTask
                fragment.badgeHandler?.postDelayed(badgeTask, 150L)
                val indicatorBinding = fragment.binding
                if (indicatorBinding != null) {
                    // The indicator is hidden for the duration of scrolling, and the indicator
                    // task is rescheduled the same way as the badge task.
                    ViewVisibility.hide(indicatorBinding.scrollIndicator)
                }
                val previousIndicatorTask = fragment.indicatorTask
                if (previousIndicatorTask != null) {
                    fragment.indicatorHandler?.removeCallbacks(previousIndicatorTask)
                }
                val indicatorTask = HomeDeferredTask(fragment, 3)
                fragment.indicatorTask = indicatorTask
                fragment.indicatorHandler?.postDelayed(indicatorTask, 150L)
                android.support.v4.media.session.AppViewHelpers.resumeVisibleWidgets(view, fragment.scrollStateTarget)
            }

            else -> {
                // Same four steps as kinds 6 and 7, read from the widget activity's fields.
                val widgetActivity = target as DynamicWidgetActivity
                if (widgetActivity.headerController != null) {
                    ScrollSync.onScrolled(view, widgetActivity.scrollSyncTarget)
                }
                ScrollTracker.onScrolled(view, widgetActivity.scrollTrackerTarget)
                android.support.v4.media.session.AppViewHelpers.resumeVisibleWidgets(view, widgetActivity.scrollStateTarget)
                com.google.android.play.core.appupdate.SharedHelpers.resumeVisibleWidgets(view, widgetActivity.scrollCallbackTarget)
            }
        }
    }

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets
        // Mask 8 matches WindowInsetsCompat.Type.ime(). A visible keyboard 900 px tall gives
        // translationY -900, lifting the card above it; a hidden keyboard resets the offset to 0.
        val resolvedInsets = if (insets.isVisible(8)) insets.getInsets(8).bottom else 0
        // With no card binding yet, the insets pass through and nothing moves.
        val roundedImage: ProductCardBinding5? = (target as app.product.ProductSelectionState).cardBinding as ProductCardBinding5?
        if (roundedImage != null) {
            (roundedImage.rootLayout as LinearLayout).translationY = -resolvedInsets.toFloat()
        }
        // The insets are returned unconsumed, so child views still receive them.
        return windowInsets
    }

    /**
     * The task's outcome is not inspected; success, failure and cancellation all invoke the target
     * with true.
     */
    override fun onComplete(task: Task<Any?>) {
        (target as SwitchFunction).invoke(true)
    }

    // Kind 28 (splash Lottie from a zip): an image asset is drawn from the bitmap the zip gave it.
    override fun fetchBitmap(asset: com.airbnb.lottie.LottieImageAsset): android.graphics.Bitmap? = asset.bitmap

    /**
     * The exception is recorded first, then the splash screen continues with a null deep link.
     */
    override fun onFailure(e: Exception) {
        val i = SplashActivity.DEFAULT_CODE
        FirebaseCrashlytics.getInstance().recordException(e)
        SplashActivity.openDeepLink(target as SplashActivity, null)
    }

    /**
     * Kinds 1 and 2 run the same call; kind 9 forwards the result to a deep-link callback; every
     * other kind forwards it unchanged to a SwitchFunction.
     */
    override fun onSuccess(o: Any?) {
        when (kind) {
            1 -> (target as SwitchCallback).invoke(o)
            2 -> (target as SwitchCallback).invoke(o)
            3 -> (target as MultiActionCallback).invoke(o)
            9 -> {
                val response3 = SplashActivity.DEFAULT_CODE
                (target as DeepLinkCallback).invoke(o)
            }

            else -> {
                val i = UserLoginVerification.NO_REQUEST
                (target as SwitchFunction).invoke(o)
            }
        }
    }
}
