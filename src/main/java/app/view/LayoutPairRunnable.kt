package app.view

import android.widget.LinearLayout

/**
 * Posted once a dynamic page has laid out its widgets: the scroll content gets bottom padding as
 * tall as the bottom sticky container, so its last widget is not hidden behind it.
 */
class LayoutPairRunnable(private val kind: Int, private val content: LinearLayout, private val bottom: LinearLayout) : Runnable {
    override fun run() {
        content.setPadding(content.paddingLeft, content.paddingTop, content.paddingRight, bottom.height)
    }
}
