package app.activeorders.ui

import android.graphics.Color
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import orderstatus.util.OrderStatusUtils as BeehiveAnimationHelper
import app.activeorders.ui.SlotAnimationRunnable as EndActionRunnable
import app.homepage.divider.DividerWidgetBinder
import app.pref.SharedPrefs

import com.google.android.play.core.appupdate.SharedHelpers

import `in`.dmart.R
import `in`.dmart.dataprovider.model.activeOrders.ActiveOrderListItem
import `in`.dmart.dataprovider.model.homepage_nordetra.ActiveOrderStatusLookup

import kotlinx.coroutines.delay

import app.text.StringUtils
import app.errors.AppUtils

/**
 * Plays the savings animation for an order with positive savings, as long as the
 * stored play count is below [ActiveOrderStatusLookup.savingsAnimationCounter].
 *
 * Increments the stored counter, waits [ActiveOrderStatusLookup.animationDelayInMilliSecs]
 * (2500 ms when not set), hides the loading layout of the callback's item, flips the
 * footer text in, fades the action view out and then counts the savings up.
 */
suspend fun ActiveOrderViewHolder.runSavingsAnimation(
    lookup: ActiveOrderStatusLookup,
    savingsItem: ActiveOrderListItem?,
    callbackRef: DividerWidgetBinder?,
) {
    // The play count survives across orders; with nothing stored it starts at -1.
    val counterStored = SharedPrefs.getInt(-1, "savingsAnimCounter", "savingsAnimCounter")
    val maxCounter    = SharedHelpers.toIntOrDefault(0, lookup.savingsAnimationCounter)

    // A totalSavings that does not parse as a number counts as no savings, so "" or "abc" skips
    // the animation instead of throwing.
    val hasSavings = !savingsItem?.totalSavings.isNullOrEmpty() &&
        runCatching { savingsItem!!.totalSavings!!.toDouble() > 0.0 }.getOrDefault(false)

    // The count is checked before it is raised, so orders without savings never use up a play.
    if (!hasSavings || counterStored >= maxCounter) return

    // The play is counted before the delay, so it counts even if the coroutine is cancelled while
    // waiting.
    SharedPrefs.putInt(counterStored + 1, "savingsAnimCounter")
    SharedPrefs.putString(
        "orderIdSavingsAnim",
        if (imageRequest != null) "${savingsItem?.orderId}${savingsItem?.orderStatus}" else null,
    )

    val delayMs = lookup.animationDelayInMilliSecs
        ?.let { SharedHelpers.toIntOrDefault(2000, it).toLong() } ?: 2500L
    delay(delayMs)

    // Hide the loading layout of the item the callback is bound to.
    if (callbackRef != null) {
        // animationRefreshTarget must be a CheckedChangeListener, or this cast throws.
        val itemBinding = (callbackRef.animationRefreshTarget as CheckedChangeListener).itemBinding
        if (itemBinding != null) AppUtils.hideView(itemBinding.loadingLayout)
    }
    val flipAnim = AnimationUtils.loadAnimation(context, R.anim.flip_vertical)

    if (imageRequest != null) {
        val bgColor = ActiveOrderViewHolder.resolveBgColor(savingsItem, lookup)
        BeehiveAnimationHelper.setBackgroundGradient(context, binding.contentView as ImageView, bgColor)
    }

    // Header text colour of the theme, or textGrey900 when the theme has none.
    val footer = binding.footerView as TextView
    val subtitle1Color = headerTheme?.headerTextAndIconColor
    if (!subtitle1Color.isNullOrEmpty()) {
        // A colour string that does not parse leaves the footer's current text colour.
        runCatching { footer.setTextColor(Color.parseColor(subtitle1Color)) }
    } else {
        StringUtils.setTextColorResource(footer, R.color.textGrey900)
    }

    footer.startAnimation(flipAnim)
    (binding.actionView as ConstraintLayout).animate()?.alpha(0f)?.setDuration(500)
        ?.withEndAction(EndActionRunnable(this, 1))

    // This suspends for the whole count-up and entrance, so the caller stays busy until they
    // finish.
    animateSavings(savingsItem, callbackRef, lookup)
}
