/*
 * Lays out a RecyclerView linearly, like its parent manager, but every smooth scroll to a position
 * is run by a CenterSmoothScroller aimed at the requested adapter position. Overscroll effects on
 * the RecyclerView are switched off first.
 */
package `in`.dmart.util

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.datepicker.CenterSmoothScroller

/**
 * Linear layout manager whose smooth scrolls are driven by a CenterSmoothScroller instead of the default
 * one.
 */
class CenterLayoutManager : LinearLayoutManager {
    constructor() : super(null, RecyclerView.VERTICAL, false)
    constructor(orientation: Int, reverseLayout: Boolean) :
            super(null, orientation, reverseLayout)

    /**
     * The layout is never reversed.
     */
    constructor(context: Context, orientation: Int) : super(context, orientation, false)

    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

    constructor(
        context: Context, attrs: AttributeSet,
        defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)


    /**
     * RecyclerView.smoothScrollToPosition calls this. The state argument is not used, and the
     * scroll starts at once from the current offset.
     */
    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        try {
            // Any exception from disabling overscroll is ignored, so the scroll still starts.
            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        } catch (e: java.lang.Exception) {
        }
        val linearSmoothScroller =
            CenterSmoothScroller(recyclerView.context, 1)
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }
}
