package app.view.navigation

import android.view.View
import app.base.BaseActivity

class ActivityBackHelper(
    val view: View
) {
    /**
     * Does nothing unless the view's context is a BaseActivity.
     */
    /** The share sheet's request ended (its progress dialog closes). */
    fun dismiss() = goBack()

    fun goBack() {
        if (view.context is BaseActivity) {
            (view.context as BaseActivity).hideProgressDialog()
        }
    }
}
