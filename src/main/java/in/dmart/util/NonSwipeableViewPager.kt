/*
 * A ViewPager whose swipe paging is off by default. While swipePagingEnabled is false, both touch
 * hooks return false, so drags are neither intercepted nor move pages. setSwipePagingEnabled(true)
 * hands the events back to ViewPager.
 */
package `in`.dmart.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class NonSwipeableViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    private var swipePagingEnabled: Boolean = false

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return when (swipePagingEnabled) {
            true ->
                super.onInterceptTouchEvent(event)
            // Returning false here leaves the gesture to the child views.
            false ->
                false
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return when (swipePagingEnabled) {
            true ->
                super.onTouchEvent(event)
            false ->
                false
        }
    }

    fun setSwipePagingEnabled(enabled: Boolean) {
        this.swipePagingEnabled = enabled
    }
}
