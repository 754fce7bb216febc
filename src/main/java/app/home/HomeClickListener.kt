/*
 * Routes clicks from HomeActivity's header, drawer and bottom navigation to one handler, chosen by
 * the kind given at construction. Each branch reads or changes state held on the activity (bottom
 * menu items, the category fragment, the drawer, pageCategoryId) and then calls the activity's
 * navigation methods. Analytics logging runs only when bottomNavHelper is set, and any exception
 * it throws is swallowed so that navigation still goes ahead. Any kind other than 0 to 5 falls
 * through to the dynamic menu one handler.
 */
package app.home

import androidx.drawerlayout.widget.DrawerLayout
import app.ui.binding.BottomNavLayoutBinding
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.category2.CategoryBrowsingFragment
import com.google.android.play.core.appupdate.SharedHelpers
import app.deeplink.DeepLinkRouter
import `in`.dmart.home.HomeActivity

// Click handlers for HomeActivity's header, drawer and bottom menu; kind selects which one runs
class HomeClickListener(val activity: HomeActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        var bottomNavLabelTV: TextView? = null
        when (kind) {
            0 -> activity.apply {
                if (bottomNavHelper != null) {
                    val item = bottomMenuItem5
                    try {
                        SharedHelpers.logEventWithMask(
                            this,
                            null,
                            null,
                            "BottomMenu_Dynamic_Menu_Two_Click",
                            Bundle().apply {
                                // orEmpty puts an empty title in the bundle when bottomMenuItem5
                                // or its landingTitle is null, so the key is always present.
                                putString("pageTitle", item?.landingTitle.orEmpty())
                            },
                            102
                        )
                    } catch (e: Exception) {
                        //ignored
                    }
                }
                // A bottom nav container tagged with the string "true" stops the rest of this
                // branch, after the event has already been logged; a null tag or any other value
                // lets it go on.
                if (baseBinding != null && (baseBinding!!.eighthView as BottomNavLayoutBinding).bottomNavContainer.tag != null && (baseBinding!!.eighthView as BottomNavLayoutBinding).bottomNavContainer.tag as String == "true") return@apply
                // dynamicMenuTwoIsDlp decides between opening the URL as a DLP page and handing it
                // to the deep link router.
                if (dynamicMenuTwoIsDlp) {
                    // The in-place fragment is used only when the bottom nav exists and the item's
                    // hideBottomNav is not "true"; a null item also passes this check, because
                    // null is not equal to "true".
                    if (bottomNavHelper != null && bottomMenuItem5?.hideBottomNav != "true") {
                        updateBottomMenuSelection(
                            bottomMenuItem5,
                            if (baseBinding != null) (baseBinding!!.eighthView as BottomNavLayoutBinding).dynamicTwoIcon else null,
                            if (baseBinding != null) (baseBinding!!.eighthView as BottomNavLayoutBinding).dynamicTwoLabel else bottomNavLabelTV
                        )
                        openDlpFragmentWithTitle(dynamicMenuTwoUrl, dynamicMenuTwoTitle)
                    } else {
                        openDlpPage(dynamicMenuTwoUrl, dynamicMenuTwoTitle)
                    }
                } else {
                    // When the router returns no intent for the URL, the click does nothing more.
                    val intent =
                        DeepLinkRouter.resolveDeepLink(
                            this,
                            dynamicMenuTwoUrl,
                            dynamicMenuTwoTitle
                        )
                            ?: return@apply
                    startActivity(intent)
                }
            }
            1 -> {
                val fragment = activity.getCurrentFragment()

                // Only the home page fragment refetches its header; a click while another fragment
                // is shown has no effect.
                if (fragment is HomePageFragment) {
                    fragment.fetchHeaderDetails()
                }
            }
            2 -> {
                if (activity.baseBinding != null) {
                    (activity.baseBinding!!.sixthView as DrawerLayout).open()
                }
            }
            3 -> {
                activity.openHomeTab()
            }
            4 -> activity.apply {
                if (bottomNavHelper != null) {
                    try {
                        SharedHelpers.logEventWithMask(
                            activity,
                            null,
                            null,
                            "BottomMenu_Category_Click",
                            null,
                            118
                        )
                    } catch (ignored: Exception) {
                    }
                }
                // The category fragment is created on the first click, stored on the activity and
                // reused on later clicks.
                if (categoryFragment == null) {
                    categoryFragment = CategoryBrowsingFragment()
                }
                // showFragment is skipped when categories are already shown, so a repeat click
                // only updates the selection and may close the drawer.
                if (getCurrentFragment() !is CategoryBrowsingFragment) {
                    showFragment(categoryFragment, "TAG_CATEGORY_FRAGMENT")
                }
                updateBottomMenuSelection(
                    bottomMenuItem2,
                    if (baseBinding != null) (baseBinding!!.eighthView as BottomNavLayoutBinding).categoryIcon else null,
                    if (baseBinding != null) (baseBinding!!.eighthView as BottomNavLayoutBinding).categoryLabel else null
                )
                // The drawer may have been opened by kind 2. It is closed when switching to
                // categories.
                if (baseBinding != null && (baseBinding!!.sixthView as DrawerLayout).isOpen) {
                    (baseBinding!!.sixthView as DrawerLayout).close()
                }
                // pageCategoryId is reset on every category tab click, even when the tab was
                // already showing.
                pageCategoryId = null
            }
            5 -> {
                activity.openMyAccountTab()
            }
            else -> {
                activity.handleDynamicMenuOneClick()
            }
        }
    }
}
