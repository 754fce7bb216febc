package handlers

import android.view.View

/** Consumes long presses, so a web widget shows no text-selection or link menu. */
class LongClickBlocker : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean = true
}
