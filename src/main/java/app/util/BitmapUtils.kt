package app.util

import android.graphics.Bitmap
import android.graphics.Canvas

/** Bitmaps for shared documents. */
object BitmapUtils {
    /** [bitmap] framed by a border of [color], 2% of its width on each side (at least 8 px). */
    @JvmStatic
    fun addBitmapBorder(bitmap: Bitmap, color: Int): Bitmap {
        val border = maxOf(8, bitmap.width / 50)
        val framed = Bitmap.createBitmap(bitmap.width + 2 * border, bitmap.height + 2 * border, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(framed)
        canvas.drawColor(color)
        canvas.drawBitmap(bitmap, border.toFloat(), border.toFloat(), null)
        return framed
    }
}
