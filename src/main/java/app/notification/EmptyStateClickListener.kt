package app.notification

import android.content.Intent
import android.view.View
import `in`.dmart.home.HomeActivity

/**
 * The button of a panel tab's empty state ([kind] 2 transactions, 1 back in stock, 0 marketing):
 * each leads back to the home page to shop.
 */
class EmptyStateClickListener(val fragment: NotificationPanelBaseFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = fragment.activity ?: return
        activity.startActivity(Intent(activity, HomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        activity.finish()
    }
}
