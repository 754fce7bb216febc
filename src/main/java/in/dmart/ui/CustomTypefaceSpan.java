/*
 * A TypefaceSpan that applies a given Typeface object to both drawing and measuring, so measured
 * widths match what is drawn.
 */
package in.dmart.ui;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {

    public final Typeface typeface;

    public CustomTypefaceSpan(String family, Typeface type) {
        super(family);
        typeface = type;
    }

    public static void applyTypeface(TextPaint paint, Typeface typeface) {
        Typeface tf = paint.getTypeface();
        int oldStyle;
        if (tf == null) {
            oldStyle = 0;
        } else {
            oldStyle = tf.getStyle();
        }
        // Style bits the paint had but the new typeface lacks are faked. For example, old
        // BOLD_ITALIC (3) with new ITALIC (2) gives 3 & ~2 = 1, which means fake bold only.
        int fake = oldStyle & ~typeface.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((fake & Typeface.ITALIC) != 0) {
            // A skew of -0.25 slants the text to stand in for italic.
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(typeface);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }
}
