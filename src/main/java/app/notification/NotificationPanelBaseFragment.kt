/*
 * Shared base for the notification panel fragments. It tracks page views, resolves the pincode
 * used for fetching, fills the empty-state views with text and toggles loading shimmers.
 * bindEmptyState, showShimmer and hideShimmer take the binding as Any? and branch on its type:
 * ShimmerGridBinding, BackInStockBinding (imported as ShimmerEmptyBinding) or ShimmerListBinding.
 * Null or any other type is ignored. The shimmer helpers sit in the companion object, so the state
 * observers call them with a fragment's binding.
 */
package app.notification

import address.DefaultValueProvider
import address.session.DmUiHelper
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.errors.AppUtils
import app.listing2.HomeBaseFragment
import app.pref.SharedPrefs
import app.pref.ViewHelper
import app.ui.binding.BackInStockBinding as ShimmerEmptyBinding
import app.ui.binding.ShimmerGridBinding
import app.ui.binding.ShimmerListBinding
import app.errors.AppUtils as UiHelper
import app.errors.AppUtils as BindingUtils
import app.notification.UiTask as TrackPageTask
import app.base.BaseActivity
import app.deeplink.DeepLinkRouter
import `in`.dmart.dataprovider.model.notificationpanel.NotificationData

abstract class NotificationPanelBaseFragment : HomeBaseFragment() {

    val hostActivity: BaseActivity? get() = host

    fun bindPanel(binding: Any?) = bindEmptyState(binding)

    /** A tapped notification: an unread one is marked read (on the server too), then the page it links opens. */
    fun openNotification(data: NotificationData?, markAsRead: (NotificationData) -> Unit) {
        if (data != null && data.isRead == "false") {
            // The callback runs synchronously before isRead is flipped, so it sees the item as
            // still unread.
            markAsRead(data)
            data.isRead = "true"
        }
        // The link is resolved with context rather than host, and only a non-null intent is
        // started.
        DeepLinkRouter.resolveDeepLink(context, data?.actionUrl, data?.title)?.let { startActivity(it) }
    }

    fun trackPage(pageName: String?) {
        // Without a host nothing is tracked. Any Exception from the tracking task is caught, so a
        // tracking failure does not propagate.
        if (host == null) return
        val task = TrackPageTask(0, pageName, this)
        try {
            task.invoke()
        } catch (e: Exception) {
            // tracking failures are ignored
        }
    }

    /**
     * Returns the saved pincode when it is non-empty. Otherwise it returns the default pincode
     * from the common messages when that is not blank after trimming, and failing that the string
     * resource read through SharedAppState.application. If SharedAppState.application is null the result is an empty string.
     */
    fun getPincode(): String? {
        var pincode: String? = ""
        val savedPincode: String? = try {
            SharedPrefs.getString("pincode", "pincode", null)
        } catch (e: Exception) {
            // If reading the preference throws, the method returns "" at once and skips the
            // default-pincode and resource fallbacks.
            return pincode
        }
        try {
            // Example: a saved "" falls through. A defaultPincode made only of spaces is blank
            // after trim and falls through to the resource. A non-blank default is returned
            // untrimmed.
            if (savedPincode != null && savedPincode.length != 0) {
                return savedPincode
            }
            val defaultPincode = DmUiHelper.getCommonMsg()?.defaultPincode
            if (defaultPincode != null && defaultPincode.trim().length != 0) {
                pincode = defaultPincode
            } else {
                val context = com.bumptech.glide.SharedAppState.application
                if (context != null) {
                    pincode = context.getString(2131951974)
                }
            }
        } catch (e: Exception) {
            // An exception while resolving a fallback returns the saved value instead, which at
            // this point is null or empty.
            pincode = savedPincode
        }
        return pincode
    }

    fun bindEmptyState(binding: Any?) {
        if (binding == null) return
        // Each branch sets a title, a subtitle and a button label through
        // UiHelper.getStringOrDefault, using a string resource ID and the matching notification
        // panel field. It then attaches an EmptyStateClickListener whose action is 2 for the grid
        // binding, 1 for ShimmerEmptyBinding and 0 for the list binding.
        when (binding) {
            is ShimmerGridBinding -> {
                // In the grid and list layouts, labelObject holds the title, thirdView the
                // subtitle and secondView the button.
                val contentBinding = binding.contentBinding
                (contentBinding.labelObject as TextView).text = UiHelper.getStringOrDefault(
                    2131952698,
                    DmUiHelper.getNotificationPanel()?.emptyTitle
                )
                val desc = UiHelper.getStringOrDefault(
                    2131952697,
                    DmUiHelper.getNotificationPanel()?.emptySubTitle
                )
                (contentBinding.thirdView as TextView).text = desc
                val buttonText = UiHelper.getStringOrDefault(
                    2131952700,
                    DmUiHelper.getNotificationPanel()?.homeButtonText
                )
                (contentBinding.secondView as Button).apply {
                    text = buttonText
                    setOnClickListener(EmptyStateClickListener(this@NotificationPanelBaseFragment, 2))
                }
            }
            is ShimmerEmptyBinding -> {
                // This layout uses different slots: fourthView and fifthView hold the two titles,
                // firstView is the button and secondView is an image.
                val contentBinding = binding.contentBinding
                (contentBinding.fourthView as TextView).text = UiHelper.getStringOrDefault(
                    2131952688,
                    DmUiHelper.getNotificationPanel()?.bisNoItemTitleOne
                )
                val titleTwo = UiHelper.getStringOrDefault(
                    2131952689,
                    DmUiHelper.getNotificationPanel()?.bisNoItemTitleTwo
                )
                (contentBinding.fifthView as TextView).text = titleTwo
                val buttonText = UiHelper.getStringOrDefault(
                    2131952687,
                    DmUiHelper.getNotificationPanel()?.bisNoItemButtonText
                )

                (contentBinding.firstView as Button).apply {
                    text = buttonText
                    // The icon loads only when a host exists. Its URL is the banner image path
                    // followed by bisEmptyIconPath or its resource fallback.
                    if (host != null) {
                        val imageUrl =
                            BindingUtils.getBannerImagePath() + UiHelper.getStringOrDefault(
                                2131952686,
                                DmUiHelper.getNotificationPanel()?.bisEmptyIconPath
                            )
                        ViewHelper.loadImageWithListeners(
                            DefaultValueProvider(9),
                            DefaultValueProvider(9),
                            host,
                            contentBinding.secondView as ImageView,
                            imageUrl
                        )
                    }
                    setOnClickListener(EmptyStateClickListener(this@NotificationPanelBaseFragment, 1))
                }
            }
            is ShimmerListBinding -> {
                val contentBinding = binding.contentBinding
                (contentBinding.labelObject as TextView).text = UiHelper.getStringOrDefault(
                    2131952703,
                    DmUiHelper.getNotificationPanel()?.marketingEmptyTitle
                )
                val subTitle = UiHelper.getStringOrDefault(
                    2131952702,
                    DmUiHelper.getNotificationPanel()?.marketingEmptySubTitle
                )
                (contentBinding.thirdView as TextView).text = subTitle
                val buttonText = UiHelper.getStringOrDefault(
                    2131952704,
                    DmUiHelper.getNotificationPanel()?.marketingHomeButtonText
                )
                (contentBinding.secondView as Button).apply {
                    text = buttonText
                    setOnClickListener(EmptyStateClickListener(this@NotificationPanelBaseFragment, 0))
                }
            }
        }
    }

    companion object {

        /**
         * Each branch hides the content (listView, or emptyView for ShimmerEmptyBinding), shows
         * the shimmer and starts its animation.
         */
        fun showShimmer(binding: Any?) {
            if (binding == null) return
            when (binding) {
                is ShimmerGridBinding -> {
                    AppUtils.hideView(binding.listView)
                    AppUtils.showView(binding.shimmerView)
                    binding.shimmerView.startShimmer()
                }
                is ShimmerEmptyBinding -> {
                    AppUtils.hideView(binding.emptyView)
                    AppUtils.showView(binding.shimmerView)
                    binding.shimmerView.startShimmer()
                }
                is ShimmerListBinding -> {
                    AppUtils.hideView(binding.listView)
                    AppUtils.showView(binding.shimmerView)
                    binding.shimmerView.startShimmer()
                }
            }

        }

        /**
         * Stops the animation and hides the shimmer, but shows no content view again. The caller
         * decides that, as the state observers do with their empty-state action.
         */
        fun hideShimmer(binding: Any?) {
            if (binding == null) return
            when (binding) {
                is ShimmerGridBinding -> {
                    binding.shimmerView.stopShimmer()
                    AppUtils.hideView(binding.shimmerView)
                }
                is ShimmerEmptyBinding -> {
                    binding.shimmerView.stopShimmer()
                    AppUtils.hideView(binding.shimmerView)
                }
                is ShimmerListBinding -> {
                    binding.shimmerView.stopShimmer()
                    AppUtils.hideView(binding.shimmerView)
                }
            }
        }
    }
}
