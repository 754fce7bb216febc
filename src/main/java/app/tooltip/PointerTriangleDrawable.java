/*
 * Draws a filled triangular pointer in the paint's color; Tooltip2 uses it as its arrow image. The
 * path is rebuilt on every bounds change, and lazily on the first draw if no bounds change has
 * happened yet. Alpha, color and color filter all go to the single paint that draw uses, and draw
 * never calls the ColorDrawable implementation.
 */
package app.tooltip;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;

public final class PointerTriangleDrawable extends ColorDrawable {

    public final Paint paint;

    /**
     * Which way the triangle points: 0 left, 1 up, 2 right, 3 down. Any other value gives an empty
     * path, so nothing visible is drawn.
     */
    public final int shape;

    public Path path;

    {
        paint = new Paint(/*flags*/ Paint.ANTI_ALIAS_FLAG);
    }

    public PointerTriangleDrawable(int color, int shape) {
        paint.setColor(/*color*/ color);
        this.shape = shape;
    }

    /**
     * Only the width and height of the bounds are used, so the triangle is laid out from the
     * canvas origin, not from the bounds' left and top.
     */
    public final synchronized void buildPath(Rect bounds) {
        path = new Path();
        switch (shape) {
            case 0 -> {
                path.moveTo(/*x*/ bounds.width(), /*y*/ bounds.height());
                // Halving uses integer division before the float conversion, so bounds 15 pixels
                // high put the apex at y 7.
                path.lineTo(/*x*/ 0.0F, /*y*/ bounds.height() / 2);
                path.lineTo(/*x*/ bounds.width(), /*y*/ 0.0F);
                path.lineTo(/*x*/ bounds.width(), /*y*/ bounds.height());
            }
            case 1 -> {
                path.moveTo(/*x*/ 0.0F, /*y*/ bounds.height());
                path.lineTo(/*x*/ bounds.width() / 2, /*y*/ 0.0F);
                path.lineTo(/*x*/ bounds.width(), /*y*/ bounds.height());
                path.lineTo(/*x*/ 0.0F, /*y*/ bounds.height());
            }
            case 2 -> {
                path.moveTo(/*x*/ 0.0F, /*y*/ 0.0F);
                path.lineTo(/*x*/ bounds.width(), /*y*/ bounds.height() / 2);
                path.lineTo(/*x*/ 0.0F, /*y*/ bounds.height());
                path.lineTo(/*x*/ 0.0F, /*y*/ 0.0F);
            }
            case 3 -> {
                path.moveTo(/*x*/ 0.0F, /*y*/ 0.0F);
                path.lineTo(/*x*/ bounds.width() / 2, /*y*/ bounds.height());
                path.lineTo(/*x*/ bounds.width(), /*y*/ 0.0F);
                path.lineTo(/*x*/ 0.0F, /*y*/ 0.0F);

            }
            default -> {
            }
        }
        path.close();
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.drawColor(/*color*/ 0);
        if (path == null) {
            buildPath(getBounds());
        }
        canvas.drawPath(/*path*/ path, /*paint*/ paint);
    }

    @Override
    public final int getOpacity() {
        int color;
        // Opacity follows the paint. Any color filter makes it translucent; otherwise the top
        // alpha byte decides: 0 is transparent, 255 is opaque and anything between is translucent.
        // For example, 0x80FF0000 has alpha 128, giving TRANSLUCENT.
        return paint.getColorFilter() != null
                ? PixelFormat.TRANSLUCENT
                : (color = paint.getColor() >>> 24) != 0
                ? (color != 255 ? PixelFormat.TRANSLUCENT : PixelFormat.OPAQUE)
                : PixelFormat.TRANSPARENT;
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(/*bounds*/ bounds);
        buildPath(/*bounds*/ bounds);
    }

    @Override
    public final void setAlpha(int a) {
        paint.setAlpha(/*alpha*/ a);
    }

    @Override
    public final void setColor(int color) {
        paint.setColor(/*color*/ color);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(/*colorFilter*/ colorFilter);
    }
}
