package com.google.android.material.datepicker

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * The smooth scroller of CenterLayoutManager (kind 1): it brings the target item to the middle of
 * the list instead of just into view.
 */
class CenterSmoothScroller(context: Context, private val kind: Int) : LinearSmoothScroller(context) {

    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
        (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
}
