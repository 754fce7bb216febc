package app.sticky

import android.view.View
import android.widget.LinearLayout

/**
 * Places server widgets into the four containers of a dynamic page by their stickyPosition:
 * "top" (pinned above the scroll area), "bottom" (pinned below it), "footer" (last inside the
 * scroll area) and anything else (the scrolling list).
 */
object StickyViewUtils {
    @JvmStatic
    fun containerFor(stickyPosition: String?, top: LinearLayout?, bottom: LinearLayout?, footer: LinearLayout?, list: LinearLayout?): LinearLayout? =
        when (stickyPosition) {
            "top" -> top
            "bottom" -> bottom
            "footer" -> footer
            else -> list
        }

    @JvmStatic
    fun addViewToPosition(stickyPosition: String?, top: LinearLayout?, bottom: LinearLayout?, footer: LinearLayout?, list: LinearLayout?, view: View?) {
        if (view != null) containerFor(stickyPosition, top, bottom, footer, list)?.addView(view)
    }

    /** Index of the last child of the container the position selects, -1 when it has none. */
    @JvmStatic
    fun getLastChildIndex(stickyPosition: String?, top: LinearLayout?, bottom: LinearLayout?, footer: LinearLayout?, list: LinearLayout?): Int =
        (containerFor(stickyPosition, top, bottom, footer, list)?.childCount ?: 0) - 1

    @JvmStatic
    fun getChildAtPosition(stickyPosition: String?, top: LinearLayout?, bottom: LinearLayout?, footer: LinearLayout?, list: LinearLayout?, index: Int): View? =
        containerFor(stickyPosition, top, bottom, footer, list)?.getChildAt(index)

    /** The same lookup for pages with a top, a main (scrolling) and a bottom container, in that order (WidgetViewAction). */
    @JvmStatic
    fun getChildAtPosition(stickyPosition: String?, top: LinearLayout?, main: LinearLayout?, bottom: LinearLayout?, index: Int): View? =
        containerFor(stickyPosition, top, bottom, null, main)?.getChildAt(index)

    @JvmStatic
    fun hasValue(value: String?): Boolean = !value.isNullOrBlank()
}
