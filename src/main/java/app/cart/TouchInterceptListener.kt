package app.cart

import android.view.MotionEvent
import androidx.recyclerview.widget.O_2
import androidx.recyclerview.widget.RecyclerView

class TouchInterceptListener(val fragment: DorroMexFragment) : O_2 {
    override fun b(rv: RecyclerView, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            // On touch down the parent is asked not to intercept, so it cannot take over the
            // gesture. Returning false leaves the event with the RecyclerView.
            fragment.view?.parent?.requestDisallowInterceptTouchEvent(true)
        }
        return false
    }

    override fun a(rv: RecyclerView?, e: MotionEvent) {}
}
