/*
 * Applies the back-in-stock view model's stream values to BackInStockFragment, with one instance
 * per stream chosen by id. Each value is cast to the type that stream carries. Handlers act on the
 * fragment's shared items list and adapter, on its binding, and on the host activity for analytics
 * and error handling. Id 3 appends lists and id 2 empties them, so a refresh that replaces the
 * list relies on a clear arriving first, while id 5 patches a single row.
 */
package app.notification

import androidx.constraintlayout.widget.ConstraintLayout
import address.session.DmUiHelper as ConfigHelper
import app.errors.AppUtils
import app.ui.adapter.MultiViewAdapter
import app.ui.binding.BackInStockBinding
import app.text.StringUtils
import app.errors.AppUtils as UiUtils
import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.notificationpanel.NotificationData

/** Handles the values of the back-in-stock view model's LiveData; [id] selects which one. */
class BackInStockObserver(val fragment: BackInStockFragment, val id: Int) : (Any?) -> Unit {
    /**
     * A null value, or one of the wrong type for this id, throws at the cast. Ids 0 to 4 each have
     * their own handler, and every other id goes to onItemUpdate.
     */
    override fun invoke(a: Any?) {
        when (id) {
            0 -> {
                onEmptyState(a as Boolean)
                return
            }
            1 -> {
                onLoading(a as Boolean)
                return
            }
            2 -> {
                onClear(a as Boolean)
                return
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                onItems(a as List<NotificationData?>)
                return
            }
            4 -> {
                onError(a as Pair<*, *>)
                return
            }
            else -> {
                onItemUpdate(a as Pair<*, *>)
                return
            }
        }
    }

    /**
     * true shows the empty-state container and hides the content, and false does the reverse.
     * Either case logs its own analytics event first, even when binding is null.
     */
    private fun onEmptyState(b: Boolean) {
        if (b) {
            SharedHelpers.logEventWithMask(fragment.hostActivity, null, null, "Notification_Page_Empty")
            val backInStockBinding: BackInStockBinding? = fragment.binding
            if (backInStockBinding != null) {
                AppUtils.showView(backInStockBinding.emptyState.container as ConstraintLayout)
            }
            val backInStockBinding2: BackInStockBinding? = fragment.binding
            if (backInStockBinding2 != null) {
                AppUtils.hideView(backInStockBinding2.contentLayout)
            }
        } else {
            SharedHelpers.logEventWithMask(fragment.hostActivity, null, null, "Notification_Page_Load")
            val backInStockBinding3: BackInStockBinding? = fragment.binding
            if (backInStockBinding3 != null) {
                AppUtils.hideView(backInStockBinding3.emptyState.container as ConstraintLayout)
            }
            val backInStockBinding4: BackInStockBinding? = fragment.binding
            if (backInStockBinding4 != null) {
                AppUtils.showView(backInStockBinding4.contentLayout)
            }
        }
    }

    /**
     * The base class shows or hides the shimmer from the binding.
     */
    private fun onLoading(b: Boolean) {
        if (b) {
            NotificationPanelBaseFragment.showShimmer(fragment.binding)
        } else {
            NotificationPanelBaseFragment.hideShimmer(fragment.binding)
        }
    }

    /**
     * false leaves the list unchanged.
     */
    private fun onClear(b: Boolean) {
        if (b) {
            val arrayList: ArrayList<NotificationData?>? = fragment.items
            arrayList?.clear()
            val multiViewAdapter: MultiViewAdapter? = fragment.adapter
            multiViewAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Appends rather than replaces, so old entries stay until onClear runs, and then redraws the
     * whole list.
     */
    private fun onItems(list: List<NotificationData?>) {
        val arrayList: ArrayList<NotificationData?>? = fragment.items
        arrayList?.addAll(list)
        val multiViewAdapter: MultiViewAdapter? = fragment.adapter
        multiViewAdapter?.notifyDataSetChanged()
    }

    /**
     * pair.second carries the error code and pair.first an ErrorBody. Codes 901 to 904 show a
     * toast with the configured message, falling back to a string resource when that message is
     * null or blank, or to empty text without an application context. Any other code goes to the
     * shared API error handler.
     */
    private fun onError(pair: Pair<*, *>) {
        when ((pair.second as Number).toInt()) {
            901, 902, 903, 904 -> {
                var it: String? = ConfigHelper.getCommonErrorValidations()?.somethingWentWrong
                if (it == null || StringUtils.trimmedLength(it) == 0) {
                    val context = SharedAppState.application
                    it = if (context == null) "" else context.getString(2131953425)
                }
                AppUtils.showToast(it, 0)
            }
            else -> {
                UiUtils.handleApiError(
                    fragment.hostActivity,
                    pair.first as ErrorBody?,
                    (pair.second as Number).toInt(),
                    false,
                    true
                )
            }
        }
    }

    private fun onItemUpdate(pair: Pair<*, *>) {
        // pair.first is the row position and pair.second the new data for that row.
        val intValue: Int = (pair.first as Number).toInt()
        val notificationData: NotificationData? = pair.second as NotificationData?
        val items = fragment.items
        // Replace the item in place only when the position is in range and its id still matches.
        if (intValue >= 0 && intValue < (items?.size ?: 0)) {
            val notificationId: String? = notificationData?.notificationId
            var notificationId2: String? = null
            val items2 = fragment.items
            if (items2 != null) {
                val current = items2.getOrNull(intValue)
                if (current != null) {
                    notificationId2 = current.notificationId
                }
            }
            // Ids are compared with ==, so two null ids match. Example: with 3 items, position 1
            // and equal ids replace row 1 and notify that row with the data as payload. Position
            // 3, or a different id, leaves the list unchanged and redraws it whole.
            if (notificationId == notificationId2) {
                val items3 = fragment.items
                items3?.set(intValue, notificationData)
                val adapter2 = fragment.adapter
                adapter2?.notifyItemChanged(intValue, notificationData)
                return
            }
        }
        val adapter3 = fragment.adapter
        adapter3?.notifyDataSetChanged()
    }
}
