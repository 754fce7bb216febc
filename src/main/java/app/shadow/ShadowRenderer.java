/*
 * Keeps the paints, colors and gradient stop tables used to draw shadows. Calling setBaseColor
 * derives start, middle and end colors from one base color and sets shadowPaint to the start
 * color.
 */
package app.shadow;

import app.color.ColorHelper;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public final class ShadowRenderer {
    public final Path path = new Path();
    public final Paint clearPaint;
    public int endColor;
    public final Paint shadowPaint;
    public int startColor;
    public final Paint cornerPaint;
    public final Paint edgePaint;
    public int middleColor;
    /**
     * These arrays are static, so all instances share one copy of each.
     */
    public static final int[] shadowColors4 = new int[4];
    public static final float[] shadowPositions4 = {0, 0f, 0.5f, 1f};
    public static final int[] shadowColors3 = new int[3];
    public static final float[] shadowPositions3 = {0, 0.5f, 1f};

    public ShadowRenderer() {
        this.clearPaint = new Paint();
        this.shadowPaint = new Paint();
        // Must follow the creation of shadowPaint, since setBaseColor sets its color.
        setBaseColor(Color.BLACK);
        this.clearPaint.setColor(Color.TRANSPARENT);
        // Flag 4 is Paint.DITHER_FLAG, and edgePaint then copies this paint's flag and fill style.
        this.cornerPaint = new Paint(4);
        this.cornerPaint.setStyle(Paint.Style.FILL);
        this.edgePaint = new Paint(this.cornerPaint);
    }

    public final void setBaseColor(int color) {
        // The same color passed through ColorHelper.withAlpha with decreasing alpha 68, 20 and 0.
        this.startColor = ColorHelper.withAlpha(color, 68);
        this.middleColor = ColorHelper.withAlpha(color, 20);
        this.endColor = ColorHelper.withAlpha(color, 0);
        this.shadowPaint.setColor(this.startColor);
    }
}
