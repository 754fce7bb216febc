/*
 * Helpers for the order-status widget: one picks the status lookup entry that matches a tracked
 * order, and two draw a status card's gradient background and icon. Both view helpers return
 * without effect when the context or the image view is null.
 */
package orderstatus.util

import address.DefaultValueProvider
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import app.pref.ViewHelper
import app.readonly.ListUtils
import app.text.StringUtils
import `in`.dmart.R
import `in`.dmart.dataprovider.model.homepage_nordetra.ActiveOrderStatusLookup
import `in`.dmart.dataprovider.model.homepage_nordetra.EarliestSlotWidgetData
import app.errors.AppUtils

object OrderStatusUtils {

    fun findActiveOrderStatus(trackOrder: String?, data: EarliestSlotWidgetData?): ActiveOrderStatusLookup? {
        try {
            data?.activeOrderStatusLookup?.let { statusList ->
                for (item in statusList) {
                    val orderStatus = item.orderStatus
                    // orderStatus is a comma-separated list, so "CREATED,CONFIRMED" matches a
                    // trackOrder of "CONFIRMED", and the first matching entry wins. Pieces are not
                    // trimmed, so "A, B" does not match "B".
                    if (orderStatus != null &&
                        ListUtils.contains(orderStatus.split(","), trackOrder)) {
                        return item
                    }
                }
            }
            // Fall back to the entry marked as "default"
            data?.activeOrderStatusLookup?.let { statusList ->
                for (item in statusList) {
                    // This loop only runs when no entry matched, so the default entry never
                    // outranks a real match. The method returns null when neither is found, when
                    // data or its list is null, or after any exception.
                    if (item.orderStatus == "default") return item
                }
            }
        } catch (e: Exception) {
        }
        return null
    }

    fun setBackgroundGradient(context: Context?, imageView: ImageView?, gradientInfo: String?) {
        if (context == null || imageView == null) return
        // A null gradientInfo becomes the fully transparent colour "#00000000", so the view still
        // gets a drawable.
        imageView.background = AppUtils.buildGradientDrawable(context, gradientInfo ?: "#00000000", "", 0, 18, GradientDrawable.Orientation.TOP_BOTTOM)
    }

    fun setStatusIcon(context: Context?, imageView: ImageView?, defaultIcon: Int?, imageName: String?) {
        if (context == null || imageView == null) return
        // A null or blank name falls back to defaultIcon; with no default the image is left
        // unchanged.
        if (imageName == null || StringUtils.isBlank(imageName)) {
            if (defaultIcon != null) imageView.setImageResource(defaultIcon)
            return
        }

        var isGif = false
        try { isGif = StringUtils.endsWith(imageName, ".gif", false) } catch (e: Exception) { }

        if (isGif) {
            // Known status GIFs are bundled as resources; others are loaded from the icon path
            val drawableRes = when (imageName) {
                "/ic_created_order.gif" -> R.drawable.ic_created_order
                "/ic_order_confirmed.gif" -> R.drawable.ic_order_confirmed
                "/ic_slot_full.gif" -> R.drawable.ic_slot_full
                "/ic_payment_failed.gif" -> R.drawable.ic_payment_failed
                "/ic_order_delayed.gif" -> R.drawable.ic_order_delayed
                "/ic_out_for_delivery.gif" -> R.drawable.ic_out_for_delivery
                "/ic_ready_for_pickup.gif" -> R.drawable.ic_ready_for_pickup
                "/ic_order_delivered.gif" -> R.drawable.ic_order_delivered
                else -> null
            }
            if (drawableRes != null) {
                ViewHelper.loadDrawableImage(context, drawableRes, imageView, defaultIcon)
            } else {
                ViewHelper.loadImageWithErrorRes(context, imageView, defaultIcon, app.errors.AppUtils.getIconsImagePath() + imageName)
            }
        } else {
            // Non-GIF names skip the bundled table and are loaded straight from the name, with
            // defaultIcon passed along.
            ViewHelper.loadImageInto(0, DefaultValueProvider(9), DefaultValueProvider(9), imageView, defaultIcon, StringUtils.build(imageName, StringBuilder()))
        }
    }
}
