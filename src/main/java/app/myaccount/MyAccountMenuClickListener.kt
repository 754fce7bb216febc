/*
 * Turns a tap on one account-page menu row into that row's action, picking the action by the index
 * fixed at construction, so each row gets its own listener instance. Most branches report the
 * row's label through the fragment's trackOptionClick, log a named event through
 * SharedHelpers.logEventWithMask, and then start a screen from the fragment's host activity.
 * Branches 1 to 7 do nothing when hostActivity is null, while the default branch still tracks and
 * logs before that check. Sign-out either runs at once or goes through a dialog whose two buttons
 * are MyAccountUpdater instances with indices 3 and 4.
 */
package app.myaccount

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.banner4.NudgeActionTask
import app.errors.AppUtils as ConfigValues
import app.deeplink.DeepLinkRouter
import address.session.DmUiHelper as MessageConfig
import app.text.StringUtils
import app.ui.util.AppUiUtils
import app.util.MyAccountUtils
import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.R
import `in`.dmart.managecards.SavedCardsActivity
import `in`.dmart.myprofile.PersonalDetailActivity
import `in`.dmart.orders.v2.activity.MyOrderListingV2Activity
import `in`.dmart.dorromex.DorroMexV3Activity
import `in`.dmart.webhelpdmart.WebHelpDMartReadyActivity

// Handles clicks on the account-page menu entries; index selects the entry.
class MyAccountMenuClickListener(val fragment: MyAccountFragment, val index: Int) : View.OnClickListener {
    /**
     * The when has no range check on index, so any value above 7, and any negative value, falls
     * through to the help-page branch.
     */
    override fun onClick(v: View?) {
        when(this.index) {
            0 -> {
                // Sign-out is the only branch that runs without checking hostActivity first.
                val label = this.fragment.getString(R.string.analytics_myaccount_menu_item_sign_out)
                this.fragment.trackOptionClick(label)
                val signOutModel = MessageConfig.getSignOutModel()
                val enable = signOutModel?.enable
                // A null or empty enable value counts as not enabled, and the comparison is
                // case-sensitive, so "TRUE" or "yes" sign out at once just like a missing value.
                val enabled = if(enable == null || StringUtils.length(enable) <= 0) "" else enable
                if(enabled.equals("true")) {
                    // In MyAccountUpdater, index 3 ends in signOut(false) and index 4 in
                    // signOut(true), and both first dismiss MyAccountUtils.dialog if it is
                    // showing.
                    val firstOption = MyAccountUpdater(this.fragment, 3)
                    val secondOption = MyAccountUpdater(this.fragment, 4)
                    MyAccountUtils.showSignOutDialog(this.fragment.getContext(), firstOption, secondOption)
                }
                else {
                    // With the dialog switched off, this is the same call the dialog's first
                    // button (updater index 3) makes.
                    this.fragment.signOut(false)
                }
            }
            1 -> {
                val activity = this.fragment.hostActivity
                if(activity != null) {
                    val label = this.fragment.getString(R.string.analytics_myaccount_menu_item_my_profile)
                    this.fragment.trackOptionClick(label)
                    SharedHelpers.logEventWithMask(this.fragment.getContext(), null, null, "My_Profile_Menu_Click", null, 118)
                    this.fragment.startActivity(Intent(activity, PersonalDetailActivity::class.java))
                }
            }
            2 -> {
                val activity = this.fragment.hostActivity
                if(activity != null) {
                    val label = this.fragment.getString(R.string.analytics_myaccount_menu_item_my_orders)
                    this.fragment.trackOptionClick(label)
                    SharedHelpers.logEventWithMask(this.fragment.getContext(), null, null, "My_Orders_Menu_Click", null, 118)
                    this.fragment.startActivity(Intent(activity, MyOrderListingV2Activity::class.java))
                }
            }
            3 -> {
                val activity = this.fragment.hostActivity
                if(activity != null) {
                    val label = this.fragment.getString(R.string.analytics_myaccount_menu_item_quick_reorder)
                    this.fragment.trackOptionClick(label)
                    // Unlike the neighbouring rows, this event passes a "count" key with an empty
                    // value and 112 instead of 118, and the screen is started from the activity
                    // instead of the fragment.
                    SharedHelpers.logEventWithMask(this.fragment.getContext(), "count", "", "Menu_Quick_Reorder_Click", null, 112)
                    activity.startActivity(Intent(activity, DorroMexV3Activity::class.java))
                }
            }
            4 -> {
                val activity = this.fragment.hostActivity
                if(activity != null) {
                    val label = this.fragment.getString(R.string.analytics_myaccount_menu_item_address_book)
                    this.fragment.trackOptionClick(label)
                    SharedHelpers.logEventWithMask(this.fragment.getContext(), null, null, "Address_Book_Menu_Click", null, 118)
                    // AppUiUtils builds this intent, so the target screen and the meaning of the
                    // two boolean flags are decided there, not here.
                    val intent = AppUiUtils.createAddressListingIntent(activity, true, false)
                    this.fragment.startActivity(intent)
                }
            }
            5 -> {
                val activity = this.fragment.hostActivity
                if(activity != null) {
                    val page = MessageConfig.getManageSavedCardsPage()
                    var menuTitle = page?.menuTitle
                    // The tracked title comes from the config first, then from the string
                    // resource. It is "" when SharedAppState.application is null, so tracking never gets null.
                    if(menuTitle == null || StringUtils.length(menuTitle) == 0) {
                        val appContext = SharedAppState.application
                        if(appContext == null) {
                            menuTitle = ""
                        }
                        else {
                            menuTitle = appContext.getString(R.string.myaccount_menu_item_manage_saved_cards)
                        }
                    }
                    this.fragment.trackOptionClick(menuTitle)
                    SharedHelpers.logEventWithMask(this.fragment.getContext(), null, null, "Saved_Cards_Menu_Click", null, 118)
                    this.fragment.startActivity(Intent(activity, SavedCardsActivity::class.java))
                }
            }
            6 -> {
                val activity = this.fragment.hostActivity
                if(activity != null) {
                    val menu = MessageConfig.getMyListMenu()
                    // This uses the same fallback chain as the saved-cards row, but falls back to
                    // the My List name resource.
                    var menuTitle = menu?.menuTitle
                    if(menuTitle == null || StringUtils.length(menuTitle) == 0) {
                        val appContext = SharedAppState.application
                        if(appContext == null) {
                            menuTitle = ""
                        }
                        else {
                            menuTitle = appContext.getString(R.string.configValue_myListMenuName)
                        }
                    }
                    this.fragment.trackOptionClick(menuTitle)
                    SharedHelpers.logEventWithMask(this.fragment.getContext(), null, null, "My_Saved_List_Menu_Click", null, 118)
                    // This row opens nothing directly, because NudgeActionTask with index 2 does
                    // the work. Any exception it throws is caught and dropped, so the tap has no
                    // further effect after tracking.
                    val task = NudgeActionTask(activity, 2)
                    try {
                        task.invoke()
                    }
                    catch(exception: Exception) {
                    }
                }
            }
            7 -> {
                val activity = this.fragment.hostActivity
                if(activity != null) {
                    // The tracked name comes from getSubscribedListMenuName, not from the page
                    // config read below, so the tracked label and the landing title can differ.
                    val menuName = ConfigValues.getSubscribedListMenuName()
                    this.fragment.trackOptionClick(menuName)
                    SharedHelpers.logEventWithMask(this.fragment.getContext(), null, null, "Subscription_List_Menu_Click", null, 118)
                    val page = MessageConfig.getMySubscribedListPage()
                    // The page config is fetched twice, once here for the URL and once below for
                    // the landing title. Each value goes through stringOrDefault together with a
                    // string resource id.
                    val actionUrl = ConfigValues.stringOrDefault(R.string.dm_url_subscriptions, page?.menuActionUrl)
                    val landingPage = MessageConfig.getMySubscribedListPage()
                    val landingTitle = ConfigValues.stringOrDefault(R.string.myaccount_menu_item_my_subscriptions, landingPage?.menuLandingTitle)
                    // Navigation needs both a non-blank URL and a non-null intent from
                    // DeepLinkRouter. Otherwise the tap is tracked and logged but nothing opens.
                    if(!StringUtils.isBlank(actionUrl)) {
                        val intent = DeepLinkRouter.resolveDeepLink(activity, actionUrl, landingTitle)
                        if(intent != null) {
                            this.fragment.startActivity(intent)
                        }
                    }
                }
            }
            else -> {
                // Tracking and the contact-us event happen here even when hostActivity is null,
                // unlike rows 1 to 7.
                val menu = MessageConfig.getNeedHelpMenu()
                var menuTitle = menu?.menuTitle
                if(menuTitle == null || StringUtils.length(menuTitle) == 0) {
                    val appContext = SharedAppState.application
                    if(appContext == null) {
                        menuTitle = ""
                    }
                    else {
                        menuTitle = appContext.getString(R.string.configValue_MyNeedHelp)
                    }
                }
                this.fragment.trackOptionClick(menuTitle)
                SharedHelpers.logEventWithMask(this.fragment.getContext(), null, null, "Myaccount_Contact_Us_Event", null, 118)
                val activity = this.fragment.hostActivity
                if(activity != null) {
                    // A second event, HYBRID_HELP_PAGE, carries comingFrom=myAccount in its
                    // bundle. An exception from that logging or from starting the help screen is
                    // caught and dropped.
                    try {
                        val bundle = Bundle()
                        bundle.putString("comingFrom", "myAccount")
                        SharedHelpers.logEventWithMask(activity, null, null, "HYBRID_HELP_PAGE", bundle, 102)
                        val intent = Intent(activity, WebHelpDMartReadyActivity::class.java)
                        activity.startActivity(intent)
                    }
                    catch(exception: Exception) {
                    }
                }
            }
        }
    }
}
