package app.banner

import android.view.View
import app.pref.ViewHelper as Shapes

/**
 * The page-dot drawables HeadersBuilder draws, under its argument names: the first colour is the
 * dot's border (blank for none), the second its fill ("ink-less" for a selected pill dot).
 */
object IndicatorShapes {
    @JvmStatic
    fun setShapeBackground(view: View?, shapeType: Int, solidColorHex: String?, strokeColorHex: String?, cornerRadii: FloatArray) =
        Shapes.setShapeBackground(view, shapeType, solidColorHex, strokeColorHex, cornerRadii)

    @JvmStatic
    fun setCornerBackground(view: View?, solidColorHex: String?, inkLessColorHex: String?, cornerRadii: FloatArray, borderWidthDp: Float?) =
        Shapes.setCornerBackground(view, solidColorHex, inkLessColorHex, cornerRadii, borderWidthDp)
}

/** A header-name check message (HeadersBuilder.addValidatedHeader), formatted in the root locale. */
internal fun format(format: String, vararg args: Any?): String = String.format(java.util.Locale.ROOT, format, *args)
