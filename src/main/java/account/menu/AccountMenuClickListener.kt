/*
 * Handles taps on the account screen's menu entries, with one listener per entry and the entry
 * chosen by the actionType fixed at construction. Every branch first passes a title to
 * activity.onMenuClicked, then logs a named event through SharedHelpers.logEventWithMask, then
 * navigates. The destination is an activity intent, an address listing intent, a NudgeActionTask,
 * a resolved deep link or the help web screen. For saved cards, lists and help, a configured menu
 * title is used when it is non-empty, and a string resource is used otherwise.
 */
package account.menu

import app.ui.util.AppUiUtils
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers
import address.session.DmUiHelper
import app.deeplink.DeepLinkRouter
import `in`.dmart.R
import `in`.dmart.managecards.SavedCardsActivity
import `in`.dmart.myaccount.MyAccountActivity
import `in`.dmart.myprofile.PersonalDetailActivity
import `in`.dmart.orders.v2.activity.MyOrderListingV2Activity
import `in`.dmart.webhelpdmart.WebHelpDMartReadyActivity
import app.banner4.NudgeActionTask
import app.text.StringUtils
import app.errors.AppUtils

class AccountMenuClickListener(
    private val activity: MyAccountActivity,
    private val actionType:Int
) : View.OnClickListener{
    override fun onClick(view: View) {
        when(actionType) {
            0 -> {
                // In every branch the title is reported before the event is logged and before
                // navigation starts.
                activity.onMenuClicked(activity.getString(R.string.my_profile))
                SharedHelpers.logEventWithMask(activity, eventName = "My_Profile_Menu_Click")
                val intent = Intent(view.context, PersonalDetailActivity::class.java)
                activity.startActivity(intent)
            }
            1 -> {
                activity.onMenuClicked(activity.getString(R.string.address_book))

                SharedHelpers.logEventWithMask(activity, eventName = "Address_Book_Menu_Click")
                val intent = AppUiUtils.createAddressListingIntent(activity, true, false)
                activity.startActivity(intent)
            }
            2 -> {

                activity.onMenuClicked(activity.getString(R.string.my_order))

                SharedHelpers.logEventWithMask(activity, eventName = "My_Orders_Menu_Click")
                val intent = Intent(view.context, MyOrderListingV2Activity::class.java)
                activity.startActivity(intent)
            }
            3 -> {
                var titleText = ""
                // A configured title is used only when it is non-null and non-empty. Otherwise the
                // string resource is used. If SharedAppState.application is null, titleText stays "" and
                // onMenuClicked receives an empty string.
                val menuTitle = DmUiHelper.getManageSavedCardsPage()?.menuTitle
                if(menuTitle != null && StringUtils.length(menuTitle) != 0) {
                    titleText = menuTitle
                } else {
                    SharedAppState.application?.let { titleText = it.getString(R.string.cards_banks_wallets) }
                }
                activity.onMenuClicked(titleText)

                SharedHelpers.logEventWithMask(activity, eventName = "Saved_Cards_Menu_Click")
                val intent = Intent(view.context, SavedCardsActivity::class.java)
                activity.startActivity(intent)
            }
            4 -> {

                var titleText = ""
                // Same title fallback as the saved-cards branch, but with the lists header
                // resource.
                val menuTitle = DmUiHelper.getMyListMenu()?.menuTitle
                if (menuTitle != null && StringUtils.length(menuTitle) != 0) {
                    titleText = menuTitle
                } else {
                    SharedAppState.application?.let { titleText = it.getString(R.string.my_lists_widget_header_title) }
                }
                activity.onMenuClicked(titleText)

                SharedHelpers.logEventWithMask(activity, eventName = "My_Saved_List_Menu_Click")
                // No activity is started here; navigation is left to NudgeActionTask with code 2,
                // and any exception it throws is caught and ignored after the title and event have
                // already been sent.
                try {
                    NudgeActionTask(activity, 2).invoke()
                } catch (ex: Exception) {
                }
            }
            5 -> {
                // Unlike the other branches, the subscription title comes straight from AppUtils
                // with no local fallback.
                val titleText = AppUtils.getSubscriptionMenuTitle()
                activity.onMenuClicked(titleText)

                SharedHelpers.logEventWithMask(activity, eventName = "Subscription_List_Menu_Click")

                // The URL and the landing title are each resolved by getValueOrString from a
                // resource and the configured subscribed-list page, so that page is looked up
                // twice.
                val deeplinkUrl = AppUtils.getValueOrString(R.string.subscriptions_list_deeplink_url, DmUiHelper.getMySubscribedListPage()?.menuActionUrl)

                val landingPageTitle = AppUtils.getValueOrString(R.string.subscriptions_list_landingpage_title, DmUiHelper.getMySubscribedListPage()?.menuLandingTitle)
                // A blank URL, or a link the router resolves to null, leaves the user on this
                // screen even though the title and event were already sent.
                if(!deeplinkUrl.isBlank()) {
                    val deeplinkIntent =  DeepLinkRouter.resolveDeepLink(activity, deeplinkUrl, landingPageTitle)
                    if (deeplinkIntent != null) {
                            activity.startActivity(deeplinkIntent)
                    }
                }
            }
            else -> {
                var titleText = ""
                val menuTitle = DmUiHelper.getNeedHelpMenu()?.menuTitle
                if (menuTitle != null && StringUtils.length(menuTitle) != 0) {
                    titleText = menuTitle
                } else {
                    SharedAppState.application?.let { titleText = it.getString(R.string.customer_service) }
                }
                activity.onMenuClicked(titleText)
                // The help branch logs two events: this contact-us event and, inside the try,
                // HYBRID_HELP_PAGE with a bundle whose comingFrom is myAccount.
                SharedHelpers.logEventWithMask(activity, eventName = "Myaccount_Contact_Us_Event")
                try {
                    val infoMap = Bundle()
                    infoMap.putString("comingFrom", "myAccount")
                    SharedHelpers.logEventWithMask(activity, null, null, "HYBRID_HELP_PAGE", infoMap, 102)
                    // This intent uses the activity as its context rather than the clicked view's
                    // context; exceptions from logging or starting it are caught and ignored.
                    val intent = Intent(activity, WebHelpDMartReadyActivity::class.java)
                    activity.startActivity(intent)
                } catch (ex: Exception) {
                }
            }
        }
    }
}
