package handlers

import android.app.Activity

/** Goes back from [activity] (the offer classification screen's back action); [kind] 19 is that role. */
class ActivityHandler(private val activity: Activity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.onBackPressed()
    }
}
