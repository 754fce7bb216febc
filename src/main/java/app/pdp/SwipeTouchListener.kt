/*
 * Detects leftward swipes of more than 100 pixels and hides the holder's key features each time
 * one is seen. It consumes down, move and up events so that the rest of the gesture keeps
 * arriving.
 */
package app.pdp

import android.view.MotionEvent
import android.view.View

class SwipeTouchListener(private val holder: ImageVideoSliderWidget) : View.OnTouchListener {
    private var startX = 0f

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.x
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = event.x - startX
                // startX is reset after each trigger, so one long drag can fire several times. For
                // example, starting at 500, a move to 390 gives -110, fires, and makes 390 the new
                // start.
                if (deltaX < -100) { // Threshold for left swipe
                    holder.hideKeyFeatures()
                    startX = event.x // Reset startX for continuous swiping
                }
                return true
            }
            MotionEvent.ACTION_UP -> {
                val deltaX = event.x - startX
                if (deltaX < -100) {
                    holder.hideKeyFeatures()
                }
                return true
            }
        }
        // Other actions, such as cancel, are not consumed.
        return false
    }
}
