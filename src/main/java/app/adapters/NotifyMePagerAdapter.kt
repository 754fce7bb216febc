/*
 * Supplies the pages of a ViewPager2 notification screen, choosing one, two or three pages from
 * the saved login data and a notify-me flag. createFragment reads the same saved login data and
 * calls itemCount again, so each position maps to a fragment that matches the current page count.
 */
package app.adapters

import address.session.DmUiHelper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import `in`.dmart.R
import app.notification.BackInStockFragment
import app.notification.MarketingNotificationFragment
import app.notification.NotificationPanelFragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.pref.SharedPrefs
import app.text.StringUtils
import com.bumptech.glide.SharedAppState
import `in`.dmart.dataprovider.model.login.receive.LoginData

class NotifyMePagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    /**
     * Without saved login data there is 1 page. A non-empty server flag decides between 3 and 2.
     * Otherwise the string resource must equal "true". If SharedAppState.application is null, an empty string is
     * compared, giving 2.
     */
    override fun getItemCount(): Int =
        SharedPrefs.getObject("logindata", "logindata",
            LoginData::class.java)?.let {
            val data = DmUiHelper.getNotifyMeButton()
            if (data?.enableNotifyMe == null || StringUtils.countChars(data.enableNotifyMe) == 0)
                (if (null != SharedAppState.application) SharedAppState.application!!
                    .getString(R.string.rally_notify_me_enable_curated_items2) else "") == "true"
            else
                data.enableNotifyMe == "true"

        }?.let { if (it) 3 else 2 } ?: 1

    /**
     * Page order: with no saved login data only position 0 exists and gets
     * MarketingNotificationFragment. With 2 pages, 0 is the panel and 1 is marketing. With 3
     * pages, back-in-stock sits at 1 and marketing moves to 2.
     */
    override fun createFragment(position: Int): Fragment =
        SharedPrefs.getObject("logindata", "logindata",
            LoginData::class.java)?.let {
            // itemCount recomputes the count on every call, so this mapping follows whatever the
            // prefs and flag give at the moment the fragment is created.
            if (itemCount == 2) {
                when (position) {
                    0 -> NotificationPanelFragment()
                    else -> MarketingNotificationFragment()
                }
            } else {
                when (position) {
                    1 -> BackInStockFragment()
                    2 -> MarketingNotificationFragment()
                    else -> NotificationPanelFragment()
                }
            }

        } ?: MarketingNotificationFragment()
}
