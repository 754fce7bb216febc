/*
 * Turns home-page taps into navigation, picking the branch from the action code fixed at
 * construction. Code 0 opens search with a shared-element transition from the header's logo block,
 * 1 opens promo offers, 2 opens the notification panel, 3 opens the cart, and any other code opens
 * the host activity's drawer. Each launch branch logs an analytics event first. Branches 0 and 2
 * and the drawer branch do nothing when the fragment's binding or host activity is missing. The
 * private extension properties at the end map the listener's names onto the real binding fields.
 */
package app.home

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import `in`.dmart.dvc.DynamicViewCartActivityKT
import `in`.dmart.notificationpanelv4.NotificationPanelV4Activity
import `in`.dmart.promo.PromoOffersActivity
import `in`.dmart.search.SearchActivity
import app.errors.AppUtils

/**
 * The listener keeps a strong reference to the fragment for as long as a view holds it as its
 * click listener.
 */
class HomeClickListener2(
    private val fragment: HomePageFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val b2 = fragment.binding
                if (b2 != null) {
                    // The logo container is the shared element under the name "searchAnimation",
                    // and the cast throws ClassCastException if it is not a LinearLayout.
                    val v = b2.homeScreen.searchBar.banner as LinearLayout
                    val host = fragment.homeActivity
                    if (host != null) {
                        SharedHelpers.logEventWithMask(host, null, null, "Search_Home_Click", null, 118)
                        val opt = ActivityOptions.makeSceneTransitionAnimation(host, v, "searchAnimation")
                        // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing
                        // SearchActivity in the task rather than stacking another copy on top.
                        fragment.startActivity(
                            Intent(fragment.homeActivity, SearchActivity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),
                            opt.toBundle()
                        )
                    }
                }
            }
            1 -> {
                SharedHelpers.logEventWithMask(fragment.context, null, null, "Offer_Click", null, 118)
                // Only the launch needs a host activity; the SharedHelpers.logEventWithMask call before it runs either way.
                if (fragment.homeActivity != null) {
                    fragment.startActivity(Intent(fragment.homeActivity, PromoOffersActivity::class.java))
                }
            }
            2 -> {
                // Unlike branch 1, this branch returns before both tracking and launch when no
                // host activity is attached.
                val ctx = fragment.homeActivity ?: return
                try {
                    val b = Bundle()
                    // The badge count is sent as a string under "uniqueId", and any exception
                    // while building or tracking the event is swallowed so the panel still opens.
                    b.putString("uniqueId", AppUtils.getNotificationBadgeCount().toString())
                    AppUtils.trackEvent(ctx, "Notification_Icon_Click", b)
                } catch (ignored: Exception) {}

                fragment.startActivity(Intent(ctx, NotificationPanelV4Activity::class.java))
            }
            3 -> {
                try {
                    val b = Bundle()
                    b.putString("screenClass", "ViewCartClass")
                    b.putString("pageTitle", "Cart")
                    b.putString("comingFrom", "toolbar")
                    // Tracking failures are recorded to Crashlytics rather than rethrown, and the
                    // cart launch below runs either way.
                    SharedHelpers.logEventWithMask(fragment.activity, null, null, "View_Cart_Click", b, 102)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }

                fragment.startActivity(Intent(fragment.activity, DynamicViewCartActivityKT::class.java))
            }
            else -> {
                val host = fragment.homeActivity
                if (host != null) {
                    // The base binding's sixthView is cast to DrawerLayout and opened, and a null
                    // binding makes this a no-op.
                    host.binding?.let { (it.listView as DrawerLayout).open() }
                }
            }
        }
    }

}

// The home page's views under this listener's names: the search bar is the logo block of the
// header (search hint texts), the drawer is the base layout's DrawerLayout.
private val app.databinding.HomePageBinding.homeScreen: app.databinding.HomeHeaderBinding get() = headerBinding
private val app.databinding.HomeHeaderBinding.searchBar: app.databinding.HomeLogoBinding get() = logoBinding
private val app.databinding.HomeLogoBinding.banner: View get() = logoContainer
private val `in`.dmart.home.HomeActivity.binding: app.ui.binding.HomeScreenBinding2? get() = baseBinding
private val app.ui.binding.HomeScreenBinding2.listView: View get() = sixthView
