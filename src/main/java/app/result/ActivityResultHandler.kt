package app.result

import android.content.Context
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.base.BaseActivity
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.DmartApplication

/**
 * The activity results of the screens: a notification-permission answer (Boolean) is logged as
 * Notification_Permission_Allow / _Deny with the asking screen (kind 6 home, 7 home page, 2
 * notification panel); a screen result (ActivityResult, kind 3) with RESULT_OK refreshes target.
 */
class ActivityResultHandler<O>(val target: Any?, val kind: Int) : ActivityResultCallback<O> {
    constructor(kind: Int) : this(null, kind)

    override fun onActivityResult(result: O) {
        when (result) {
            is Boolean -> {
                val context = target as? Context ?: DmartApplication.instance ?: return
                val bundle = Bundle()
                bundle.putString("pageTitle", if (kind == 2) "Notification_Panel" else "Home")
                bundle.putString("comingFrom", if (result) "System_Dialog_Allow_Click" else "System_Dialog_Deny_Click")
                SharedHelpers.logEventWithMask(context, null, null, if (result) "Notification_Permission_Allow" else "Notification_Permission_Deny", bundle)
            }
            is ActivityResult -> if (result.resultCode == android.app.Activity.RESULT_OK) (target as? BaseActivity)?.onRefresh()
        }
    }
}
