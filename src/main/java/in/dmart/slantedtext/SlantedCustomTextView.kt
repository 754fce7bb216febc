/*
 * Draws text on a skewed canvas and starts a flip animation, configured once at construction, the
 * first time the view is drawn.
 */
package `in`.dmart.slantedtext

import app.animation2.FlipAnimation
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class SlantedCustomTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    var rotate3dSkew: FlipAnimation? = null
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.skew(0.5f, 1f)
        val rotate3dSkew = this.rotate3dSkew
        // The hasStarted check stops later redraws from restarting the animation once it has
        // begun.
        if (rotate3dSkew != null && !rotate3dSkew.hasStarted()) {
            startAnimation(rotate3dSkew)
        }
    }

    init {
        rotate3dSkew = FlipAnimation()
        rotate3dSkew!!.setFromDegrees(-30.0f)
        rotate3dSkew!!.setToDegrees(100.0f)
        rotate3dSkew!!.setCenterY(250.0f)
    }
}
