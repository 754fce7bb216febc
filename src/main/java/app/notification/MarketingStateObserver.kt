/*
 * Applies MarketingNotificationViewModel updates to MarketingNotificationFragment, which registers
 * six instances with actions 0 to 5, one per LiveData; action 5 is handled by the else branch.
 * Boolean updates toggle the empty view or the shimmer, or clear the list. A list update appends
 * to notifications, and a Pair either reports an error or replaces one row. The fragment's
 * binding, notifications and adapter are read fresh on each call and null-checked.
 */
package app.notification

import address.session.DmUiHelper
import android.widget.LinearLayout
import app.errors.AppUtils
import app.text.StringUtils
import app.errors.AppUtils as UiHelper
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.notificationpanel.NotificationData

/**
 * Handles the marketing view model's LiveData updates; [action] selects which update is handled.
 */
class MarketingStateObserver(
    val fragment: MarketingNotificationFragment,
    val action: Int
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // The cast in each branch assumes the type its LiveData delivers; a wrong type or a null
        // Boolean throws.
        when (action) {
            0 -> {
                val isEmpty = value as Boolean
                val marketingNotificationFragment = fragment
                // The analytics event is logged on every emission, including repeats of the same
                // value. True shows the empty view and hides the list, and false hides the empty
                // view and shows the list.
                if (isEmpty) {
                    com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                        marketingNotificationFragment.host, null, null, "Notification_Page_Empty", null, 118
                    )
                    val shimmerListBinding = marketingNotificationFragment.binding
                    if (shimmerListBinding != null) {
                        AppUtils.showView(shimmerListBinding.contentBinding.firstView as LinearLayout)
                    }
                    val shimmerListBinding2 = marketingNotificationFragment.binding
                    if (shimmerListBinding2 != null) {
                        AppUtils.hideView(shimmerListBinding2.listView)
                    }
                } else {
                    com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                        marketingNotificationFragment.host, null, null, "Notification_Page_Load", null, 118
                    )
                    val shimmerListBinding3 = marketingNotificationFragment.binding
                    if (shimmerListBinding3 != null) {
                        AppUtils.hideView(shimmerListBinding3.contentBinding.firstView as LinearLayout)
                    }
                    val shimmerListBinding4 = marketingNotificationFragment.binding
                    if (shimmerListBinding4 != null) {
                        AppUtils.showView(shimmerListBinding4.listView)
                    }
                }
            }
            1 -> {
                val isLoading = value as Boolean
                val marketingNotificationFragment2 = fragment
                if (isLoading) {
                    // Because hideShimmer leaves the list hidden, the list reappears only when
                    // action 0 later receives false.
                    NotificationPanelBaseFragment.showShimmer(marketingNotificationFragment2.binding)
                } else {
                    NotificationPanelBaseFragment.hideShimmer(marketingNotificationFragment2.binding)
                }
            }
            2 -> {
                // True clears the list and redraws it as empty; false changes nothing.
                if (value as Boolean) {
                    val arrayList = fragment.notifications
                    if (arrayList != null) {
                        arrayList.clear()
                    }
                    val multiViewAdapter = fragment.adapter
                    if (multiViewAdapter != null) {
                        multiViewAdapter.notifyDataSetChanged()
                    }
                }
            }
            3 -> {
                val list = value as List<NotificationData?>
                val arrayList2 = fragment.notifications
                if (arrayList2 != null) {
                    // New items go after the existing ones. A fresh load relies on action 2
                    // clearing first; otherwise the earlier items stay at the top.
                    arrayList2.addAll(list)
                }
                val multiViewAdapter2 = fragment.adapter
                if (multiViewAdapter2 != null) {
                    multiViewAdapter2.notifyDataSetChanged()
                }
            }
            4 -> {
                val pair = value as Pair<*, *>
                // second is the status code and first the ErrorBody. Codes 901 to 904 show the
                // somethingWentWrong text without reading the body, and any other code is passed
                // with the body to handleApiError.
                when ((pair.second as Number).toInt()) {
                    901, 902, 903, 904 -> {
                        val commonErrorsValidations = DmUiHelper.getCommonErrorsValidations()
                        var somethingWentWrong: String? = commonErrorsValidations?.somethingWentWrong
                        // Falls back to the string resource when the remote text is null or empty.
                        // The toast text is empty when SharedAppState.application is null.
                        if (somethingWentWrong == null || StringUtils.textLength(somethingWentWrong) == 0) {
                            val application = com.bumptech.glide.SharedAppState.application
                            somethingWentWrong = if (application == null) "" else application.getString(2131953425)
                        }
                        AppUtils.showToast(somethingWentWrong, 0)
                    }
                    else -> UiHelper.handleApiError(
                        fragment.host,
                        pair.first as ErrorBody?,
                        (pair.second as Number).toInt(),
                        false,
                        true
                    )
                }
            }
            else -> {
                val pair2 = value as Pair<*, *>
                val position = (pair2.first as Number).toInt()
                val notificationData = pair2.second as NotificationData?
                val arrayList3 = fragment.notifications
                // position must be below the current size, and the stored item must carry the same
                // notificationId as the incoming one, with null ids comparing equal. Example: with
                // 2 items, an update at position 0 with a matching id sets item 0 and calls
                // notifyItemChanged(0, data). An update at position 2, or with a different id,
                // only triggers notifyDataSetChanged, so it does not overwrite a row holding
                // another id.
                if (position < (arrayList3?.size ?: 0)) {
                    val notificationId = notificationData?.notificationId
                    var notificationId2: String? = null
                    val arrayList4 = fragment.notifications
                    if (arrayList4 != null) {
                        val notificationData2 = arrayList4.getOrNull(position)
                        if (notificationData2 != null) {
                            notificationId2 = notificationData2.notificationId
                        }
                    }
                    if (notificationId == notificationId2) {
                        val arrayList5 = fragment.notifications
                        if (arrayList5 != null) {
                            arrayList5.set(position, notificationData)
                        }
                        val multiViewAdapter3 = fragment.adapter
                        if (multiViewAdapter3 != null) {
                            multiViewAdapter3.notifyItemChanged(position, notificationData)
                        }
                        return
                    }
                }
                // Fallback: the list is not changed, only fully redrawn.
                val multiViewAdapter4 = fragment.adapter
                if (multiViewAdapter4 != null) {
                    multiViewAdapter4.notifyDataSetChanged()
                }
            }
        }
    }
}
