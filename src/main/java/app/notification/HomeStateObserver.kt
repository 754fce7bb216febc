/*
 * Applies notification panel updates to NotificationPanelFragment, with one instance per kind of
 * update chosen by action, so invoke casts the untyped value to the shape that action expects.
 * Actions 0 and 1 switch between the empty message, the list and the loading shimmer. Actions 2
 * and 3 clear or append to the fragment's notifications list and refresh slotsAdapter, 4 reports
 * errors, and any other action replaces one item in place. Each branch that touches binding,
 * notifications or slotsAdapter reads it from the fragment at call time and skips that step when
 * it is null.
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
 * Handles the notification panel view model's LiveData updates; [action] selects which update is handled.
 */
class HomeStateObserver(
    val fragment: NotificationPanelFragment,
    val action: Int
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // Any action outside 0 to 4 lands in the else branch, so such an instance must receive a
        // (position, NotificationData?) Pair.
        when (action) {
            0 -> {
                // value must be a non-null Boolean. True logs the empty-page event, shows the
                // empty view and hides the list, and false logs the load event and does the
                // reverse.
                val isEmpty = value as Boolean
                val notificationPanelFragment = fragment
                if (isEmpty) {
                    com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                        notificationPanelFragment.host, null, null, "Notification_Page_Empty", null, 118
                    )
                    val shimmerGridBinding = notificationPanelFragment.binding
                    if (shimmerGridBinding != null) {
                        AppUtils.showView(shimmerGridBinding.contentBinding.firstView as LinearLayout)
                    }
                    val shimmerGridBinding2 = notificationPanelFragment.binding
                    if (shimmerGridBinding2 != null) {
                        AppUtils.hideView(shimmerGridBinding2.listView)
                    }
                } else {
                    com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                        notificationPanelFragment.host, null, null, "Notification_Page_Load", null, 118
                    )
                    val shimmerGridBinding3 = notificationPanelFragment.binding
                    if (shimmerGridBinding3 != null) {
                        AppUtils.hideView(shimmerGridBinding3.contentBinding.firstView as LinearLayout)
                    }
                    val shimmerGridBinding4 = notificationPanelFragment.binding
                    if (shimmerGridBinding4 != null) {
                        AppUtils.showView(shimmerGridBinding4.listView)
                    }
                }
            }
            1 -> {
                val isLoading = value as Boolean
                val notificationPanelFragment2 = fragment
                if (isLoading) {
                    // showShimmer hides the list and starts the shimmer, while hideShimmer only
                    // stops and hides the shimmer. The list becomes visible again only when action
                    // 0 receives false.
                    NotificationPanelBaseFragment.showShimmer(notificationPanelFragment2.binding)
                } else {
                    NotificationPanelBaseFragment.hideShimmer(notificationPanelFragment2.binding)
                }
            }
            2 -> {
                // Only true empties the list and redraws it; false leaves the held items
                // untouched.
                if (value as Boolean) {
                    val arrayList = fragment.notifications
                    if (arrayList != null) {
                        arrayList.clear()
                    }
                    val multiViewAdapter = fragment.slotsAdapter
                    if (multiViewAdapter != null) {
                        multiViewAdapter.notifyDataSetChanged()
                    }
                }
            }
            3 -> {
                val list = value as List<NotificationData?>
                val arrayList2 = fragment.notifications
                if (arrayList2 != null) {
                    // Items are appended, not replaced, so a second delivery without a prior true
                    // on action 2 shows the earlier items followed by the new ones.
                    arrayList2.addAll(list)
                }
                val multiViewAdapter2 = fragment.slotsAdapter
                if (multiViewAdapter2 != null) {
                    multiViewAdapter2.notifyDataSetChanged()
                }
            }
            4 -> {
                val pair = value as Pair<*, *>
                // The Pair holds (ErrorBody?, status code). Codes 901 to 904 show a generic toast
                // and ignore the body, and every other code goes to handleApiError together with
                // the body.
                when ((pair.second as Number).toInt()) {
                    901, 902, 903, 904 -> {
                        val commonErrorsValidations = DmUiHelper.getCommonErrorsValidations()
                        var somethingWentWrong: String? = commonErrorsValidations?.somethingWentWrong
                        // A null or empty remote message falls back to the string resource. The
                        // text becomes empty when SharedAppState.application is null.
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
                // The item is updated in place only when position is below the list size and the
                // incoming and stored items share a notificationId, with null ids comparing equal.
                // Example: with 3 items, position 1 and both ids equal, item 1 is set and
                // notifyItemChanged(1, data) redraws just that row. Position 3, or a differing id,
                // falls through to a full notifyDataSetChanged.
                if (position < (arrayList3?.size ?: 0)) {
                    val notificationId = notificationData?.notificationId
                    var notificationId2: String? = null
                    val arrayList4 = fragment.notifications
                    if (arrayList4 != null) {
                        val notificationData2 = arrayList4.getOrNull(position) as NotificationData?
                        if (notificationData2 != null) {
                            notificationId2 = notificationData2.notificationId
                        }
                    }
                    if (notificationId == notificationId2) {
                        val arrayList5 = fragment.notifications
                        if (arrayList5 != null) {
                            arrayList5.set(position, notificationData)
                        }
                        val multiViewAdapter3 = fragment.slotsAdapter
                        if (multiViewAdapter3 != null) {
                            multiViewAdapter3.notifyItemChanged(position, notificationData)
                        }
                        // Returning here skips the full refresh below.
                        return
                    }
                }
                // Reached when the position is out of range or the ids differ; the list is left
                // unchanged and only redrawn.
                val multiViewAdapter4 = fragment.slotsAdapter
                if (multiViewAdapter4 != null) {
                    multiViewAdapter4.notifyDataSetChanged()
                }
            }
        }
    }
}
