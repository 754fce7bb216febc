package drawables

import android.content.Context
import android.graphics.drawable.GradientDrawable
import app.errors.AppUtils

/** Backgrounds built in code. */
object DrawableFactory {
    /** A rounded rectangle filled with [bgColor], with a [strokeWidthDp] outline in [strokeColor]. */
    @JvmStatic
    fun roundedBackground(strokeWidthDp: Int, radiusDp: Int, context: Context?, bgColor: String?, strokeColor: String?): GradientDrawable =
        AppUtils.createSolidRoundedDrawable(strokeWidthDp, radiusDp, context, bgColor, strokeColor)
}
