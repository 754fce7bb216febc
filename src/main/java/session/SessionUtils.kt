package session

import android.content.Context
import androidx.appcompat.app.AlertDialog
import address.session.DmUiHelper
import app.base.BaseActivity

/** The sign-out of the "signOut" deep link: the confirmation dialog and the sign-out itself. */
object SessionUtils {

    /**
     * Asks the user to confirm the sign-out with the configured texts (defaults when none are set):
     * the positive button runs [onYes], the negative one [onNo].
     */
    @JvmStatic
    fun showSignOutDialog(context: Context, onNo: () -> Unit, onYes: () -> Unit) {
        val texts = DmUiHelper.getSignOutText()
        AlertDialog.Builder(context)
            .setMessage(texts?.logoutConfirmationText ?: "Are you sure you want to sign out?")
            .setPositiveButton(texts?.logoutConfirmationPositiveBtnText ?: "Yes") { _, _ -> onYes() }
            .setNegativeButton(texts?.logoutConfirmationNegativeBtnText ?: "No") { _, _ -> onNo() }
            .show()
    }

    /** Signs out on the server (this device, or all devices) and clears the session. */
    @JvmStatic
    fun logOut(context: Context, fromAllDevices: Boolean) {
        val activity = context as? BaseActivity ?: return
        activity.dismissLoadingDialog()
        activity.logoutAndRedirect(fromAllDevices)
    }
}
