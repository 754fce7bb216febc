package app.activeorders.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import orderstatus.util.OrderStatusUtils as BeehiveAnimationHelper
import app.activeorders.ui.SlotAnimationRunnable as EndActionRunnable
import app.ui.binding.ActiveOrderItemBinding
import app.homepage.divider.DividerWidgetBinder
import app.orders.ui.AnimatorUpdateHandler
import app.task2.BackgroundTask
import app.text.StringUtils

import `in`.dmart.R
import `in`.dmart.dataprovider.model.activeOrders.ActiveOrderListItem
import `in`.dmart.dataprovider.model.activeOrders.ActiveOrderShipmentsItem
import `in`.dmart.dataprovider.model.homepage_nordetra.ActiveOrderStatusLookup
import `in`.dmart.dataprovider.model.homepage_nordetra.HomePageHeaderTheme

import kotlinx.coroutines.delay

import kotlin.math.roundToInt


import app.errors.AppUtils

/**
 * View holder for an active order item. Besides holding the views it runs the
 * savings count-up, the entrance animation that follows it and the retry button.
 */
class ActiveOrderViewHolder(
    val binding: ActiveOrderItemBinding,
) : RecyclerView.ViewHolder(binding.root as ConstraintLayout) {

    val context: Context = binding.root.context

    var active: Boolean = true

    /** When set, the savings animation colours the content view's background. */
    var imageRequest: BeehiveAnimationHelper? = null

    /** The status helper the adapter hands in; while set, the savings animation colours the background. */
    var orderStatusUtils: BeehiveAnimationHelper?
        get() = imageRequest
        set(value) { imageRequest = value }

    /** active under the name the adapter reads: false once the card's indicator dot was styled. */
    var isActive: Boolean
        get() = active
        @JvmName("setIsActive") set(value) { active = value }

    /** Shows the lookup's arrow icon on the card (in the header text colour, which the adapter tints). */
    fun applyStatusAction(lookup: ActiveOrderStatusLookup?) {
        val arrowIcon = lookup?.arrowIcon
        if (arrowIcon.isNullOrEmpty()) {
            AppUtils.hideView(binding.listView)
            return
        }
        AppUtils.showView(binding.listView)
        BeehiveAnimationHelper.setStatusIcon(context, binding.listView, null, AppUtils.getIconsImagePath() + arrowIcon)
    }

    /** True once the savings count-up has finished; stops it from running again. */
    var animationDone: Boolean = false

    /** Theme whose header text colour is applied to the footer text. */
    var headerTheme: HomePageHeaderTheme? = null

    /** Shows the retry button for a failed payment, hides it otherwise. */
    fun bindRetryButton(
        lookup: ActiveOrderStatusLookup?,
        item: ActiveOrderListItem?,
        immediate: Boolean,
        textColor: String?,
    ) {
        // isPaymentFailed is a string flag; only "true" shows the button, and a null item hides
        // it.
        if (item?.isPaymentFailed == "true") {
            (binding.retryButton as TextView).text = lookup?.retryBtnTxt
            val retryButton = binding.retryButton as TextView
            if (!textColor.isNullOrEmpty()) {
                // A colour string that does not parse leaves the button's current text colour.
                runCatching { retryButton.setTextColor(Color.parseColor(textColor)) }
            } else {
                StringUtils.setTextColorResource(retryButton, R.color.textGrey900)
            }
            AppUtils.showView(retryButton)
            // With immediate, the button jumps straight to its final alpha and position.
            retryButton.animate().alpha(1f).translationY(0f).setDuration(if (immediate) 0L else 1200L)
        } else {
            AppUtils.hideView(binding.retryButton as TextView)
        }
    }

    /** Scales the footer text back and slides the content view in. */
    suspend fun animateEntrance(lookup: ActiveOrderStatusLookup) {
        delay(100)
        val animation = AlphaAnimation(0f, 1f)
        animation.interpolator = DecelerateInterpolator()
        animation.duration = 1000
        (binding.footerView as TextView).animate().scaleX(1f).scaleY(1f).translationX(0f).translationY(0f)
            .setDuration(800).withEndAction(BackgroundTask(9, lookup, this))
        AppUtils.showView(binding.contentView as ImageView)
        (binding.contentView as ImageView).animate().translationY(-30f).setDuration(500)
            .withEndAction(EndActionRunnable(this, 0))
    }

    companion object {
        /**
         * Returns addOnBgColor for add-on eligible items when it is a parseable
         * colour, otherwise orderStatusBgColor.
         */
        fun resolveBgColor(item: ActiveOrderListItem?, lookup: ActiveOrderStatusLookup): String? {
            // addOnBgColor is used only if it parses as a colour. orderStatusBgColor is returned
            // unchecked and may be null.
            return if (item?.addOnEligible == "true" &&
                lookup.addOnBgColor != null && runCatching { Color.parseColor(lookup.addOnBgColor) }.isSuccess
            ) lookup.addOnBgColor else lookup.orderStatusBgColor
        }

        /** Replaces the order and shipment placeholders in [template]. */
        fun fillPlaceholders(
            template: String?,
            orderItem: ActiveOrderListItem?,
            savingsItem: ActiveOrderShipmentsItem?,
        ): String? {
            // Each replace runs on the previous result, so a filled-in value that contains a later
            // token is replaced as well. A missing value becomes "", and a null template returns
            // null.
            return template
                ?.replace("#orderId", orderItem?.orderId.orEmpty())
                ?.replace("#shipmentId", savingsItem?.shipmentId.orEmpty())
                ?.replace("#amount", orderItem?.totalAmount.orEmpty())
                ?.replace("#otp", orderItem?.orderOtp.orEmpty())
                ?.replace("#savings", orderItem?.totalSavings.orEmpty())
                ?.replace("#newDeliveryTime", savingsItem?.newDeliveryTime.orEmpty())
                ?.replace("#shipmentStatusText", savingsItem?.shipmentStatusText.orEmpty())
        }

        /** Picks the OTP, add-on or default template and fills in its placeholders. */
        fun resolveTemplate(
            addOnText: String,
            defaultText: String,
            otpText: String,
            orderItem: ActiveOrderListItem?,
            savingsItem: ActiveOrderShipmentsItem?,
        ): String = when {
            // The OTP text wins over add-on, and add-on wins over the default. A blank template
            // falls through to the next, and a null orderItem always gets the default.
            !orderItem?.orderOtp.isNullOrEmpty() && otpText.isNotBlank() ->
                fillPlaceholders(otpText.trim(), orderItem, savingsItem).orEmpty()

            orderItem?.addOnEligible == "true" && addOnText.isNotBlank() ->
                fillPlaceholders(addOnText.trim(), orderItem, savingsItem).orEmpty()

            else -> fillPlaceholders(defaultText.trim(), orderItem, savingsItem).orEmpty()
        }
    }
}
