/*
 * Handles taps on the My Orders screen, with one listener instance per action id. Action 0 logs
 * help events and opens the help web screen. Action 1 collapses the activity's bottom sheet.
 * Action 2 toggles that sheet along with the savings meter bar. Any other id, such as the 3 given
 * to the empty-state button, restarts HomeActivity and finishes this screen.
 */
package app.orders.ui

import android.content.Intent
import android.view.View
import app.bundle.Bundles
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import `in`.dmart.home.HomeActivity
import `in`.dmart.orders.v2.activity.MyOrderListingV2Activity
import `in`.dmart.webhelpdmart.WebHelpDMartReadyActivity

/**
 * Click listener for the My Orders listing screen; [actionId] selects the action.
 */
class OrderListingClickListener(
    private val activity: MyOrderListingV2Activity,
    private val actionId: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (actionId) {
            INSPECTOR_SCAN -> {
                // Two events are logged before the help screen opens. The second carries a bundle
                // marking orderListing as the source.
                SharedHelpers.logEventWithMask(activity, null, null, "Myorders_Contact_Us_Event", null)
                SharedHelpers.logEventWithMask(
                    activity,
                    null,
                    null,
                    "HYBRID_HELP_PAGE",
                    Bundles.of("comingFrom", "orderListing")
                )
                val intent = Intent(activity, WebHelpDMartReadyActivity::class.java)
                activity.startActivity(intent)
            }

            INVOICE_RIGHT_ACTION_UP -> {
                activity.behaviour.state = BottomSheetBehavior.STATE_COLLAPSED
            }

            INSPECTOR_SCAN_RIGHT_ACTION_UP -> {
                // Toggles the savings bottom sheet between expanded (3) and collapsed (4)
                if (activity.behaviour.state == BottomSheetBehavior.STATE_EXPANDED) {
                    activity.behaviour.state = BottomSheetBehavior.STATE_COLLAPSED
                    activity.hideSavingMeterBar()
                } else {
                    // A logging failure is recorded to Crashlytics and does not stop the sheet
                    // from expanding.
                    try {
                        SharedHelpers.logEventWithMask(activity, null, null, "Myorders_Savings", null)
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                    activity.behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                    activity.showSavingMeterBar()
                }
            }

            else -> {
                val intent = Intent(activity, HomeActivity::class.java)
                // NEW_TASK | CLEAR_TOP | CLEAR_TASK
                intent.addFlags(335577088)
                activity.startActivity(intent)
                // The listing is finished after the home activity starts, so back does not return
                // to it.
                activity.finish()
            }
        }
    }

    /**
     * Ids 0 to 2 are named here. Any other value, such as 3, reaches the home action in onClick.
     */
    companion object {
        const val INSPECTOR_SCAN = 0
        const val INSPECTOR_SCAN_RIGHT_ACTION_UP = 2
        const val INVOICE_RIGHT_ACTION_UP = 1
    }
}
