/*
 * Runs a countdown that ticks once a second, and kind decides both what target is cast to and what
 * happens. On the two verification screens, each tick disables a control, greys its text and shows
 * the time left as mm:ss. When the countdown finishes there, the default text comes back, the
 * countdown view is hidden and the control is enabled again in blue. For the home fragment,
 * finishing may expand a hidden tab view and start the nudge timer. For the pager, finishing
 * resumes auto-scroll if a resume is pending.
 */
package app.home

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat as ColorResolver
import app.callbacks3.HomeUiHelper
import app.errors.AppUtils as AppUtils2
import app.errors.AppUtils
import `in`.dmart.R
import `in`.dmart.deleteAccount.DeleteAccountVerifyActivity
import `in`.dmart.infiniteViewPager.AutoScrollViewPager
import `in`.dmart.userVerification.UserLoginVerification
import java.text.DecimalFormat

/**
 * Kind 0 expects a HomePageFragment, 1 an AutoScrollViewPager, 2 a UserLoginVerification, and any
 * other value a DeleteAccountVerifyActivity. The casts are unchecked, so a wrong pairing throws
 * ClassCastException.
 */
class ResendCountDownTimer(
    val target: Any,
    millisInFuture: Long,
    val kind: Int
) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        when (kind) {
            // Kinds 0 and 1 do nothing per tick and act only in onFinish.
            0, 1 -> return
            2 -> {
                val ul = target as UserLoginVerification
                ul.verificationBinding.imageView.isEnabled = false
                ul.verificationBinding.imageView.setTextColor(
                    ColorResolver.getColor(ul, R.color.light_gray)
                )

                val nf = DecimalFormat("00")
                // Example: 125000 ms left gives minutes 2 and seconds 5, shown as "02:05". Because
                // minutes are taken modulo 60, exactly 3600000 ms shows "00:00".
                val minutes = (millisUntilFinished / (1000 * 60)) % 60
                val seconds = (millisUntilFinished / 1000) % 60
                val text = "${nf.format(minutes)}:${nf.format(seconds)}"
                ul.verificationBinding.detailView.text = text
                return
            }
            else -> {
                val act = target as DeleteAccountVerifyActivity
                val binding = act.binding

                // If the activity's binding is null, each of these updates is skipped.
                binding?.actionRow?.isEnabled = false
                (binding?.actionRow as TextView?)?.setTextColor(
                    ColorResolver.getColor(act, R.color.light_gray)
                )

                val nf = DecimalFormat("00")
                val minutes = (millisUntilFinished / (1000 * 60)) % 60
                val seconds = (millisUntilFinished / 1000) % 60
                val text = "${nf.format(minutes)}:${nf.format(seconds)}"
                act.binding?.buttonRow?.setText(text)
            }
        }
    }

    override fun onFinish() {
        when (kind) {
            0 -> {
                val home = target as HomePageFragment
                home.nudgeArmed = true
                val b = home.binding ?: return

                // Only nudge while the page is scrolled to the top
                if (b.scrollArea.scrollY != 0 || !home.nudgeArmed) return
                try {
                    val target = HomeUiHelper.findTabView(b, home.tabs, home.scrollConfig) ?: return
                    // The nudge timer starts and the view expands only when the tab view is
                    // currently gone. Any exception from the lookup or the expansion is swallowed.
                    if (AppUtils.isGone(target)) {
                        home.startNudgeTimer()
                        AppUtils2.expandView(target, home.nudgeDelayMs)
                    }
                } catch (_: Exception) { }
            }
            1 -> {
                val pager = target as AutoScrollViewPager
                // The flag is cleared before scrolling restarts, so each pending request resumes
                // auto-scroll once.
                if (pager.pendingResume) {
                    pager.pendingResume = false
                    pager.startAutoScroll()
                }
            }
            2 -> {
                val ul = target as UserLoginVerification
                // Restoring defaultTimerText and hiding the countdown view undoes what onTick
                // displayed.
                ul.verificationBinding.detailView.text = ul.defaultTimerText
                ul.verificationBinding.detailView.visibility = View.GONE

                ul.verificationBinding.imageView.isEnabled = true
                ul.verificationBinding.imageView.setTextColor(
                    ColorResolver.getColor(ul, R.color.app_blue)
                )
            }
            else -> {
                val act = target as DeleteAccountVerifyActivity

                act.binding?.buttonRow?.text = act.initialTimer
                act.binding?.buttonRow?.visibility = View.GONE

                act.binding?.actionRow?.isEnabled = true
                (act.binding?.actionRow as TextView?)?.setTextColor(
                    ColorResolver.getColor(act, R.color.app_blue)
                )
            }
        }
    }
}
