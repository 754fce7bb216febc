package app.home

import android.view.View
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import `in`.dmart.DmartApplication

/**
 * kind 0: "Restart" on the snackbar shown when a flexible update has finished downloading —
 * installs it (Play Core completeUpdate restarts the app).
 */
class CompleteUpdateAction(val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val context = view?.context ?: DmartApplication.appContext ?: return
        try {
            AppUpdateManagerFactory.create(context).completeUpdate()
        } catch (e: Exception) {
        }
    }
}

/** The request types the in-app update flow sends its calls with. */
object ApiSettings {
    /** The add-to-cart sent for the update prompt's promotions; its holder (CallbackHolder 13) does not read the type. */
    @JvmStatic
    fun getRequestTag(): Int = 0
}
