/*
 * Adapts ViewPager2 page events to one of four behaviours picked by kind, with target cast to the
 * type that kind needs. Kind 0 tells a BadgeClickListener of scroll-state changes and selections.
 * Kind 1 fans every event out to a list of callbacks. Kind 2 scrolls a BaseClassificationFragment
 * to the selected page, and any other kind restyles the tabs of a NotificationPanelV4Activity. The
 * three overrides at the end route each pager event into the matching dispatch method.
 */
package app.pageevents

import android.graphics.Color
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import app.bogo2.BaseClassificationFragment
import app.text.StringUtils
import address.session.DmUiHelper
import `in`.dmart.R
import `in`.dmart.notificationpanelv4.NotificationPanelV4Activity
import extensions.showView
import java.util.ConcurrentModificationException

/**
 * A target that does not match its kind fails with a ClassCastException on the first event that
 * kind handles, not at construction.
 */
class CallbackDispatcher(val target: Any, val kind: Int) : OnPageChangeCallback() {

    /**
     * Kind 1 with an empty list of initial capacity three; events reach only callbacks later added
     * to target.
     */
    constructor() : this(ArrayList<OnPageChangeCallback>(3), 1)

    /**
     * Only kinds 0 and 1 react, and kind 0 ignores the state value.
     */
    fun dispatchScrollStateChanged(state: Int) {
        when (kind) {
            0 -> {
                (target as BadgeClickListener).onPageChange(false)
            }
            1 -> {
                try {
                    // ArrayList's iterator fails fast, so a callback that adds to or removes from
                    // this list mid-loop ends the loop with ConcurrentModificationException. That
                    // exception is rethrown as an IllegalStateException that keeps it as the
                    // cause.
                    for (cb in target as ArrayList<OnPageChangeCallback>) {
                        cb.onPageScrollStateChanged(state)
                    }
                } catch (ex: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        ex
                    )
                }
            }
        }
    }

    /**
     * Only the fan-out kind forwards scroll progress; the other kinds ignore it.
     */
    fun dispatchPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (kind) {
            1 -> {
                try {
                    for (cb in target as ArrayList<OnPageChangeCallback>) {
                        cb.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    }
                } catch (ex: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        ex
                    )
                }
            }
        }
    }

    fun dispatchPageSelected(position: Int) {
        when (kind) {
            0 -> {
                (target as BadgeClickListener).onPageChange(false)
            }
            1 -> {
                try {
                    for (cb in target as ArrayList<OnPageChangeCallback>) {
                        cb.onPageSelected(position)
                    }
                } catch (ex: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        ex
                    )
                }
            }
            // The pager position is passed on unchanged as the page to scroll to.
            2 -> {
                (target as BaseClassificationFragment).scrollToPage(position)
            }
            else -> {
                val activity = target as NotificationPanelV4Activity
                // Page 0 highlights the first tab. Page 1 highlights the second only when the
                // notify-me text is "true". Page 2 and a non-"true" text both reset styles, and
                // other pages change nothing.
                when (position) {
                    0 -> {
                        // Called before the first tab is styled, so the green colour and typeface
                        // set just after it are the last styles written to that tab.
                        activity.applyGreyTextStyle()
                        val tab = activity.binding.tvFirstTab
                        val bar = activity.binding.firstTabIndicator
                        showView(bar)
                        // A colour or typeface failure is swallowed here rather than passed up to
                        // the pager.
                        try {
                            tab.setTextColor(Color.parseColor("#25a541"))
                        } catch (_: Exception) {}
                        if (activity.primaryTypeface != null) {
                            try {
                                tab.setTypeface(activity.primaryTypeface)
                            } catch (ignored: Exception) {
                            }
                        }
                    }
                    1 -> {
                        val notifyMeButton = DmUiHelper.getNotifyMeButton()
                        var enableNotifyMeText =
                            notifyMeButton?.enableNotifyMe
                        // A missing or empty server value falls back to the string resource. With
                        // no application set, the text becomes empty, which is not true, so the
                        // styles are reset. For example, a null button and a resource value of
                        // true highlights the second tab.
                        if (enableNotifyMeText == null || StringUtils.length(
                                enableNotifyMeText
                            ) == 0
                        ) {
                            val app = com.bumptech.glide.SharedAppState.application
                            enableNotifyMeText =
                                if (app == null) "" else app.getString(R.string.enable_notify_me_text)
                        }
                        // The comparison is exact and case-sensitive, so TRUE resets the styles
                        // too.
                        if (enableNotifyMeText == "true") {
                            activity.applyGreyTextStyle()
                            val tab = activity.binding.tvSecondTab
                            val bar = activity.binding.secondTabIndicator
                            showView(bar)
                            try {
                                tab.setTextColor(Color.parseColor("#25a541"))
                            } catch (_: Exception) {}
                            if (activity.primaryTypeface != null) {
                                try {
                                    tab.setTypeface(activity.primaryTypeface)
                                } catch (_: Exception) {}
                            }
                        } else {
                            NotificationPanelV4Activity.applyTextStyles(activity)
                        }
                    }
                    2 -> {
                        NotificationPanelV4Activity.applyTextStyles(activity)
                    }
                }
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) = dispatchScrollStateChanged(state)

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) =
        dispatchPageScrolled(position, positionOffset, positionOffsetPixels)

    override fun onPageSelected(position: Int) = dispatchPageSelected(position)
}
