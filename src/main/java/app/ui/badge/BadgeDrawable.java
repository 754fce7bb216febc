/*
 * Combines two drawables loaded from resources into one badge that shares a single set of bounds.
 * Both setBounds overloads pass the new bounds on to each child. The badge reports the
 * background's padding as its own.
 */
package app.ui.badge;

import androidx.core.content.ContextCompat;

import in.dmart.R;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws the background, tints what has been drawn so far with {@link #tintColor}
 * and then draws the foreground on top of it.
 */
public final class BadgeDrawable extends Drawable {

    public final Drawable background;
    public final Drawable foreground;
    public int tintColor = Color.WHITE;

    public BadgeDrawable(Context context) {
        background = ContextCompat.getDrawable(context, R.drawable.background_count);
        foreground = ContextCompat.getDrawable(context, R.drawable.foreground_count);
    }

    @Override
    public void draw(Canvas canvas) {
        background.draw(canvas);
        // SRC_IN keeps the alpha already on the canvas, so the tint takes the shape of what was
        // drawn and transparent areas stay transparent.
        canvas.drawColor(tintColor, PorterDuff.Mode.SRC_IN);
        foreground.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and color filters are not supported; calling either setter throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getOpacity() {
        // Always reported as translucent, whatever the two child drawables are.
        return PixelFormat.TRANSLUCENT;
    }


    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // The children must follow the badge's bounds, because draw does not position them itself.
        background.setBounds(left, top, right, bottom);
        foreground.setBounds(left, top, right, bottom);
    }

    @Override
    public void setBounds(Rect bounds) {
        super.setBounds(bounds);
        background.setBounds(bounds);
        foreground.setBounds(bounds);
    }

    @Override
    public boolean getPadding(Rect padding) {
        return background.getPadding(padding);
    }
}
