/*
 * Handles taps and item replacements for NotificationPanelFragment's list. For a tap, it logs the
 * click with the order id. It then marks an unread item read, through the view model's markAsRead
 * and on the local object, and opens the page its actionUrl resolves to. The other action writes
 * the given item into notifications at position and redraws that row.
 */
package app.notification

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.deeplink.DeepLinkRouter
import `in`.dmart.dataprovider.model.notificationpanel.NotificationData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Item callbacks of the notification panel list; [action] 0 handles a click, any other value replaces the item.
 */
class NotificationItemListener(
    val fragment: NotificationPanelFragment,
    val action: Int
) : (Int, NotificationData?) -> Unit {

    override fun invoke(position: Int, notificationData: NotificationData?) {
        val notificationPanelFragment = fragment
        when (action) {
            0 -> {
                val host = notificationPanelFragment.host
                val bundle = Bundle()
                bundle.putString("uniqueId", notificationData?.orderId)
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(host, null, null, "NP_Transaction_Clicked", bundle, 102)
                // isRead is a string, so only the exact value "false" triggers marking; null or
                // any other text skips it.
                if (notificationData?.isRead == "false") {
                    val viewModel = notificationPanelFragment.viewModel
                    if (notificationData != null) {
                        // markAsRead runs on Dispatchers.IO and is not awaited, so the local flag
                        // change and the row redraw below happen without waiting for it.
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            viewModel.markAsRead(notificationData)
                        }
                    }
                    notificationData?.isRead = "true"
                    val multiViewAdapter = notificationPanelFragment.slotsAdapter
                    if (multiViewAdapter != null) {
                        multiViewAdapter.notifyItemChanged(position, notificationData)
                    }
                }
                val title = notificationData?.title
                val actionUrl = notificationData?.actionUrl
                // The deep link is resolved whether or not the item was already read; a null
                // intent opens nothing.
                val intentResolveDeepLink = DeepLinkRouter.resolveDeepLink(notificationPanelFragment.host, actionUrl, title)
                if (intentResolveDeepLink != null) {
                    notificationPanelFragment.startActivity(intentResolveDeepLink)
                }
            }
            else -> {
                val arrayList = notificationPanelFragment.notifications
                if (arrayList != null) {
                    // position must be a valid index into notifications, because ArrayList.set
                    // throws otherwise.
                    arrayList.set(position, notificationData)
                }
                val multiViewAdapter2 = notificationPanelFragment.slotsAdapter
                if (multiViewAdapter2 != null) {
                    multiViewAdapter2.notifyItemChanged(position, notificationData)
                }
            }
        }
    }
}
