package app.pdp

import android.view.View
import app.base.BaseActivity

/**
 * Hides the progress dialog of the activity that hosts the given view.
 */
open class LoadingHelper(val view: View) {

    open fun hideLoading() {
        // A context that merely wraps a BaseActivity does not pass this check, so nothing is
        // hidden.
        if (view.context is BaseActivity) {
            (view.context as BaseActivity).hideProgressDialog()
        }
    }
}
