package app.actions

import android.view.View

/** A click that runs [action]; [kind] names the row it is set on (18: the listing's load-more row). */
class FunctionClickListener(private val action: () -> Any?, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        action()
    }
}
