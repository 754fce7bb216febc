package app.base

import address.session.DmUiHelper
import android.content.Intent
import app.errors.AppUtils
import `in`.dmart.login.LoginActivity

/**
 * The buttons of the referral popups of [target]'s activity: kind 0 closes the alert of a failed
 * referral check, 1 closes the popup of a valid referral and any other kind is its login button,
 * which closes the popup and opens the login screen.
 */
class PageLoader(private val kind: Int, private val target: HeaderMenuHelper, private val referralId: String) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> DmUiHelper.COMMON_DIALOG?.dismiss()
            1 -> AppUtils.pendingDialog?.dismiss()
            else -> {
                AppUtils.pendingDialog?.dismiss()
                val activity = target.activity
                activity.startActivity(Intent(activity, LoginActivity::class.java))
            }
        }
    }
}
