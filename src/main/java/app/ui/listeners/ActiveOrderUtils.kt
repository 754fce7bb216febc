/*
 * Helpers that choose and display the status icon of an active order. getStatusIcon picks between
 * a status model's add-on icon and its plain status icon. findStatusModel finds the configured
 * status model whose status list names a given order status. loadStatusIcon takes the chosen icon
 * string and routes it to one of three loaders. GIF names matching a bundled animation load from
 * drawables, other GIFs load from the icons path, and anything else loads through a built image
 * URL.
 */
package app.ui.listeners

import address.DefaultValueProvider

import android.content.Context
import android.widget.ImageView

import app.pref.ViewHelper
import app.text.StringUtils
import app.errors.AppUtils

import `in`.dmart.R
import `in`.dmart.dataprovider.model.activeOrders.ActiveOrderListItem
import `in`.dmart.dataprovider.model.activeorderdata.ActiveOrderConfigResponse
import `in`.dmart.dataprovider.model.activeorderdata.ActiveOrderStatusModel

fun getStatusIcon(activeOrderListItem: ActiveOrderListItem?, activeOrderStatusModel: ActiveOrderStatusModel?): String? {
    // The flag is compared as the exact string "true", so null, "false" or "TRUE" all select the
    // plain order-status icon.
    return if (activeOrderListItem?.addOnEligible == "true") {
        activeOrderStatusModel?.addOnIcon
    } else {
        activeOrderStatusModel?.orderStatusIcon
    }
}

/** Returns the first status model whose comma-separated order statuses contain [status]. */
fun findStatusModel(status: String?, activeOrderConfig: ActiveOrderConfigResponse?): ActiveOrderStatusModel? {
    return try {
        activeOrderConfig?.activeOrderStatusLookup?.firstOrNull {
            // orderStatus is split on commas with no trimming, so "CONFIRMED,PACKED" matches
            // status "PACKED", but "CONFIRMED, PACKED" yields " PACKED" and does not; a null
            // status never matches.
            it.orderStatus?.split(",")?.contains(status) == true
        }
    } catch (e: Exception) {
        // Any exception during the lookup gives null, the same result as finding no match.
        null
    }
}

fun loadStatusIcon(context: Context?, imageView: ImageView?, statusIcon:String?) {
    // A null or blank icon returns without touching the image view, so it keeps whatever it showed
    // before.
    if (statusIcon != null && !statusIcon.isBlank()) {
        var isGif = false
        try {
            // ignoreCase is false, so "/x.GIF" is not treated as a GIF and goes to the URL path
            // below.
            isGif = statusIcon.endsWith(".gif", false)
        } catch (e: Exception) {
        }
        if (isGif) {
            // Bundled animations are loaded from resources, anything else from the icons path
            val resourceId = when (statusIcon) {
                "/ic_ready_for_pickup.gif"      -> R.drawable.ic_ready_for_pickup
                "/ic_order_delayed.gif"          -> R.drawable.ic_order_delayed
                "/ic_payment_failed.gif"         -> R.drawable.ic_payment_failed
                "/ic_order_confirmed.gif"        -> R.drawable.ic_order_confirmed
                "/ic_slot_full.gif"              -> R.drawable.ic_slot_full
                "/ic_out_for_delivery.gif"       -> R.drawable.ic_out_for_delivery
                "/ic_created_order.gif"          -> R.drawable.ic_created_order
                "/ic_order_delivered.gif"        -> R.drawable.ic_order_delivered
                else                             -> null
            }
            // For example, "/ic_slot_full.gif" resolves to its bundled drawable and loads without
            // any network path.
            if (resourceId != null) {
                ViewHelper.loadDrawableImage(
                    requireContext = context,
                    imageId = resourceId,
                    into = imageView,
                    errorDrawable = null
                )
            } else {
                // A GIF with no bundled match, such as "/other.gif", is appended unchanged to the
                // icons image path.
                ViewHelper.loadImageWithErrorRes(
                    requireContext = context,
                    into = imageView,
                    errorDrawable = null,
                    imageUrl = AppUtils.getIconsImagePath() + statusIcon
                )
            }
        } else {
            // Every non-GIF icon is turned into a full URL by StringUtils.buildImageUrl, starting
            // from a fresh StringBuilder.
            val imageUrl = StringUtils.buildImageUrl(statusIcon, StringBuilder())
            ViewHelper.loadImageInto(
                0,
                DefaultValueProvider(9),
                DefaultValueProvider(9),
                imageView,
                null,
                imageUrl
            )
        }
    }


}
