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
        if (!strokeColor.isNullOrBlank()) parseColorOrNull(strokeColor)?.let { drawable.setStroke(strokeWidth, it) }
        if (!bgColor.isNullOrBlank()) parseColorOrNull(bgColor)?.let { drawable.setColor(it) }
    }

    private fun parseColorOrNull(color: String): Int? =
        try { Color.parseColor(color) } catch (e: IllegalArgumentException) { null }
}
