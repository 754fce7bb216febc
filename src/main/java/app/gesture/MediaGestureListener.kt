/*
 * Turns gestures from a GestureDetector into actions for one of two owners, chosen by constructor
 * and kept in type. With a TouchImageView (type 0), it forwards taps to the view's
 * doubleTapListener first and toggles zoom on double tap. It also replaces any running fling with
 * a new FlingRunnable and turns taps into click and long-click calls. With the no-argument
 * constructor (type 1), source must be assigned through target before a fling arrives. A fling is
 * then reduced to a direction, and an upward one on a "button" video opens its action link; other
 * type 1 events fall to SimpleOnGestureListener.
 */
package app.gesture

import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.OverScroller
import app.deeplink.DeepLinkRouter
import app.home.banner.TooltipCallbacks
import kotlin.NoWhenBranchMatchedException as PathSegment
import app.bundle.Bundles
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.activity.TouchImageView
import `in`.dmart.landing.MivoFenLandingActivity

class MediaGestureListener : GestureDetector.SimpleOnGestureListener {
    val type: Int
    /**
     * Holds a TouchImageView for type 0 or a TooltipCallbacks for type 1. Each handler casts it
     * unchecked, so a wrong object or null throws.
     */
    var source: Any? = null
    /** [source] under the name the reel screen's setup (MivoFenTask) sets it by. */
    var target: Any?
        get() = source
        set(value) {
            source = value
        }

    constructor(source: TouchImageView) {
        type = 0
        this.source = source
    }

    constructor() {
        type = 1
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        return when (type) {
            0 -> run {
                val imageView = source as TouchImageView
                var consumed = false
                val externalListener = imageView.doubleTapListener
                if (externalListener != null) {
                    consumed = externalListener.onDoubleTap(e)
                }
                // Zoom toggles only when no touch mode is active. At exactly the minimum zoom it
                // animates to the maximum; at any other level it goes back to the minimum (min 1,
                // max 3, current 1.5 gives 1). The animation is anchored at the tap point, and the
                // tap counts as consumed whatever the external listener returned.
                if (imageView.touchMode === TouchMode.NONE) {
                    val targetZoom = imageView.currentZoomLevel
                    val minZoom = imageView.minZoomLevel
                    val nextZoom =
                        if (targetZoom == minZoom) imageView.maxZoomLevel else minZoom
                    imageView.postOnAnimation(
                        ZoomAnimation(
                            imageView,
                            nextZoom,
                            e.x,
                            e.y,
                            false
                        )
                    )
                    consumed = true
                }
                consumed
            }
            else -> super.onDoubleTap(e)
        }
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        when (type) {
            0 -> run {
                val imageView = source as TouchImageView
                val externalListener = imageView.doubleTapListener
                if (externalListener != null) {
                    return externalListener.onDoubleTapEvent(e)
                } else {
                    return false
                }
            }
            else -> return super.onDoubleTapEvent(e)
        }
    }

    final override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        when (type) {
            0 -> run {
                val imageView = source as TouchImageView
                val currentFling = imageView.fling
                // A running fling is stopped before the new one starts: its view's state is reset
                // to NONE and its OverScroller is force-finished, so the old fling stops moving
                // the image.
                if (currentFling != null && currentFling.flinger != null) {
                    TouchImageView.setState(currentFling.view, TouchMode.NONE)
                    (currentFling.flinger.target as OverScroller).forceFinished(true)
                }
                // Velocities are truncated to Int. The runnable is stored on the view so that the
                // next fling can cancel it.
                val newFling = FlingRunnable(imageView, velocityX.toInt(), velocityY.toInt())
                imageView.fling = newFling
                imageView.postOnAnimation(newFling)
                // SimpleOnGestureListener.onFling returns false, so the fling is reported as not
                // consumed.
                return super.onFling(e1, e2, velocityX, velocityY)
            }
            else -> run {
                val swipeUp = 1
                val swipeDown = 2
                val swipeLeft = 3
                val swipeRight = 4
                // A null e1 throws NullPointerException here.
                val startX = e1!!.x
                val startY = e1.y
                val endX = e2.x
                // Swipe angle in degrees, counter-clockwise from the positive x axis (screen y points down)
                val angleDegrees = ((Math.atan2((startY - e2.y).toDouble(), (endX - startX).toDouble())
                        + Math.PI) * 180.0 / Math.PI + 180.0) % 360.0
                // Adding π and later 180° cancels out modulo 360, leaving the plain angle.
                // Straight up gives atan2(positive, 0) = π/2, so (π/2 + π)·180/π = 270, then 450,
                // and mod 360 gives 90: swipeUp. Straight right gives 0, then 360, and mod 360
                // gives 0: swipeRight. Angles in no range (about 135 to 225) count as swipeLeft.
                val swipeDir = when {
                    Bundles.inRange(angleDegrees, 45.0f, 135.0f) -> swipeUp
                    Bundles.inRange(angleDegrees, 0.0f, 45.0f) -> swipeRight
                    Bundles.inRange(angleDegrees, 315.0f, 360.0f) -> swipeRight
                    Bundles.inRange(angleDegrees, 225.0f, 315.0f) -> swipeDown
                    else -> swipeLeft
                }
                // In type 1, the object set through target is read as a TooltipCallbacks to reach
                // its activity.
                val outerThis = source as TooltipCallbacks
                val targetActivityObj = outerThis.activity
                // Throws ClassCastException if the activity is not a MivoFenLandingActivity.
                val targetActivity = targetActivityObj as MivoFenLandingActivity
                val currentVideoData = targetActivity.currentVideo
                // Only a current video of type "button" reacts, and only to swipeUp; other
                // directions and a null video do nothing.
                if (currentVideoData?.type == "button") {
                    when (swipeDir) {
                        swipeUp -> {
                            // Logs Reel_Detail_Action with the video's actionURL as uniqueId, then
                            // resolves that URL and title into an Intent. A null Intent means
                            // nothing is started.
                            val analyticsParams = Bundle().apply {
                                putString("uniqueId", targetActivity.currentVideo?.actionURL)
                            }
                            SharedHelpers.logEventWithMask(
                                targetActivity, null, null,
                                "Reel_Detail_Action",
                                analyticsParams,
                                102
                            )
                            val deepLinkIntent = DeepLinkRouter.resolveDeepLink(
                                targetActivity,
                                targetActivity.currentVideo?.actionURL,
                                targetActivity.currentVideo?.title
                            )
                            if (deepLinkIntent != null) {
                                targetActivity.startActivity(deepLinkIntent)
                            }
                        }
                        swipeDown, swipeLeft, swipeRight -> {}
                        else -> throw PathSegment()
                    }
                }
                // Type 1 always reports the fling as not consumed, whether or not it navigated.
                return false
            }
        }
    }

    /**
     * Type 0 turns a long press into performLongClick on the image, so the view's own long-click
     * listener fires.
     */
    override fun onLongPress(e: MotionEvent) {
        when (type) {
            0 -> {
                (source as TouchImageView).performLongClick()
                return
            }
            else -> super.onLongPress(e)
        }
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        return when (type) {
            0 -> run {
                val imageView = source as TouchImageView
                val externalListener = imageView.doubleTapListener
                // The external listener's answer wins. Only when there is no listener does
                // performClick run, and its result is returned.
                val consumed =
                    if (externalListener != null) externalListener.onSingleTapConfirmed(e) else null
                consumed ?: imageView.performClick()
            }
            else -> super.onSingleTapConfirmed(e)
        }
    }
}
