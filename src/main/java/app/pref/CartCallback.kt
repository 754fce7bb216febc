/*
 * Picasso transformation that redraws a bitmap through a shader clipped to a rounded rectangle.
 * Corners that index selects get an 8 dp radius, and the rest stay square. Set kind and index
 * before Picasso calls transform, because both also form the cache key.
 */
package app.pref

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.squareup.picasso.Transformation

/**
 * Picasso transformation of loadCurvedImage (kind 16): rounds the corners of the image that
 * [index] names: 1 all four, 6 the top two, 7 the bottom two.
 */
class CartCallback : Transformation {
    @JvmField
    var kind = 0

    @JvmField
    var index = 0

    override fun transform(source: Bitmap): Bitmap {
        // The radius is 8 dp converted to pixels; for example, density 2.0 gives 16 px.
        val radius = 8 * Resources.getSystem().displayMetrics.density
        // Any index other than 1, 6 or 7 leaves every radius at 0, which gives a plain square
        // copy.
        val top = if (index == 1 || index == 6) radius else 0f
        val bottom = if (index == 1 || index == 7) radius else 0f
        val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val path = Path()
        // The eight radii are x,y pairs for top-left, top-right, bottom-right and bottom-left, so
        // the first four values shape the top edge.
        path.addRoundRect(
            RectF(0f, 0f, source.width.toFloat(), source.height.toFloat()),
            floatArrayOf(top, top, top, top, bottom, bottom, bottom, bottom),
            Path.Direction.CW
        )
        Canvas(output).drawPath(path, paint)
        // output is always a new bitmap, so the source is freed once it has been drawn.
        if (output != source) {
            source.recycle()
        }
        return output
    }

    /**
     * For example, kind 16 with index 6 gives "corners_16_6", so each corner set is cached apart.
     */
    override fun key(): String = "corners_${kind}_$index"
}
