package mivofen

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import `in`.dmart.landing.MivoFenLandingActivity

/** Touches on the reel player: kind 1 hands them to the screen's swipe detector (its tracker). */
class ReelTouchListener(private val activity: MivoFenLandingActivity, private val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        val detector = activity.tracker?.target as GestureDetector? ?: return false
        detector.onTouchEvent(event)
        return true
    }
}
