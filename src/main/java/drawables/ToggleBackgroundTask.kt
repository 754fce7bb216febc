package drawables

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable

/**
 * Styles [drawable] as the grid/list toggle's background: [cornerRadius] corners, a 1 dp
 * [strokeColor] outline and a [bgColor] fill. A blank or unparsable colour leaves that part unset.
 */
class ToggleBackgroundTask(
    private val context: Context,
    private val drawable: GradientDrawable,
    private val cornerRadius: Float?,
    private val strokeColor: String?,
    private val bgColor: String?,
) : () -> Unit {
    override fun invoke() {
        drawable.shape = GradientDrawable.RECTANGLE
        cornerRadius?.let { drawable.cornerRadius = it }
        val strokeWidth = (context.resources.displayMetrics.density + 0.5f).toInt()
        if (!strokeColor.isNullOrBlank()) drawable.setStroke(strokeWidth, Color.parseColor(strokeColor))
        if (!bgColor.isNullOrBlank()) drawable.setColor(Color.parseColor(bgColor))
    }
}
