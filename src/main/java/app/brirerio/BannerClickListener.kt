package app.brirerio

import android.view.View

/** Swallows long presses on a banner's HTML, so no text selection or context menu opens. */
class BannerClickListener : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean = true
}
