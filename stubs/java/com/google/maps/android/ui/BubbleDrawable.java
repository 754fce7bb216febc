// Stand-in for com.google.maps.android.ui.BubbleDrawable (android-maps-utils, not on Maven
// Central): the marker icon's background, a rounded box in one colour with room for the text.
package com.google.maps.android.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class BubbleDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int pad;

    public BubbleDrawable(Context context) {
        pad = Math.round(8 * context.getResources().getDisplayMetrics().density);
        paint.setColor(0xFFFFFFFF);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // Paints a plain rounded rectangle, whereas the real drawable draws a tinted bubble mask
        // over a nine-patch shadow.
        canvas.drawRoundRect(new RectF(getBounds()), pad, pad, paint);
    }

    @Override
    public boolean getPadding(Rect padding) {
        padding.set(pad, pad, pad, pad);
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
