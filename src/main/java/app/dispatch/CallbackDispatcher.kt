package app.dispatch

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.base.BaseActivity

/**
 * Result of a screen started for a result; [kind] 2: the order details screen, whose order is
 * loaded again when the remove-items screen it started ends with RESULT_OK. Kind 14 (the search
 * screen's launcher, which launches nothing) has no known work.
 */
class CallbackDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (kind == 2 && result.resultCode == Activity.RESULT_OK) (target as BaseActivity).onRefresh()
    }
}
