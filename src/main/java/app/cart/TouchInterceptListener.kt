/*
 * On each touch-down inside the RecyclerView, asks the fragment view's parent not to intercept the
 * gesture. It returns false, so the list still handles the touch normally.
 */
package app.cart

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class TouchInterceptListener(val fragment: DorroMexFragment) : RecyclerView.SimpleOnItemTouchListener() {
    override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            fragment.view?.parent?.requestDisallowInterceptTouchEvent(true)
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
}
