/*
 * Exposes single framework calls as plain functions and returns or forwards each platform result
 * unchanged. They cover accessibility nodes, velocity tracking, fling limits, predictive back
 * events and text line height. No function checks the platform version, and these framework
 * members exist only on recent releases, so callers must check the version first.
 */
package app.ui.view

import android.graphics.Rect
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import android.window.BackEvent

object ViewApiHelper {
    @JvmStatic
    fun getScrollInDirectionAction(): AccessibilityNodeInfo.AccessibilityAction {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION
    }

    /**
     * This returns the velocity from the tracker's last computeCurrentVelocity, so that method
     * must run first.
     */
    fun getAxisVelocity(velocityTracker: VelocityTracker, axis: Int): Float {
        return velocityTracker.getAxisVelocity(axis)
    }

    /**
     * Fills outBounds in place instead of returning a new Rect.
     */
    fun readBoundsInWindow(nodeInfo: AccessibilityNodeInfo, outBounds: Rect) {
        nodeInfo.getBoundsInWindow(outBounds)
    }

    fun getContainerTitle(nodeInfo: AccessibilityNodeInfo): CharSequence? {
        return nodeInfo.containerTitle
    }

    fun getScaledMaxFlingVelocity(
        config: ViewConfiguration,
        source: Int,
        axis: Int,
        flags: Int
    ): Int {
        return config.getScaledMaximumFlingVelocity(source, axis, flags)
    }

    fun getScaledMinFlingVelocity(config: ViewConfiguration, source: Int, axis: Int, flags: Int): Int {
        return config.getScaledMinimumFlingVelocity(source, axis, flags)
    }

    fun isDataSensitive(nodeInfo: AccessibilityNodeInfo): Boolean {
        return nodeInfo.isAccessibilityDataSensitive
    }

    fun getBackProgress(backEvent: BackEvent): Float {
        return backEvent.progress
    }

    /**
     * unit is a TypedValue complex unit that decides how lineHeightSp is read.
     */
    fun setLineHeightCompat(textView: TextView, unit: Int, lineHeightSp: Float) {
        textView.setLineHeight(unit, lineHeightSp)
    }

    /**
     * The returned value is one of the BackEvent edge constants, naming the screen edge the swipe
     * started from.
     */
    fun getBackSwipeEdge(backEvent: BackEvent): Int {
        return backEvent.swipeEdge
    }

    fun getBackTouchX(backEvent: BackEvent): Float {
        return backEvent.touchX
    }

    fun getBackTouchY(backEvent: BackEvent): Float {
        return backEvent.touchY
    }
}
