/*
 * Text view that fills an inset rectangle behind its text and can shift and rotate the rectangle
 * and text together. Layout attributes read at construction set the colour, offsets, insets and
 * angle that draw applies to the canvas before normal text drawing.
 */
package in.dmart.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import core.AppGlobals;

public class SlantedTextView extends AppCompatTextView {

    public float insetTop;
    public float insetLeft;
    public float translateX;
    public float translateY;
    public float rotation;
    public int backgroundColor;

    public final Paint paint;

    public SlantedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundColor = 0x00000000;
        translateX = 0.0f;
        translateY = 0.0f;
        insetLeft = 0.0f;
        insetTop = 0.0f;
        rotation = 0.0f;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Indices below are positions in AppGlobals.slantedTextViewAttrs, and each falls back to
        // the zero default set above when the attribute is absent.
        TypedArray a = getContext().obtainStyledAttributes(attrs, AppGlobals.slantedTextViewAttrs);
        backgroundColor = a.getColor(0, backgroundColor);
        translateX = a.getDimension(1, translateX);
        translateY = a.getDimension(2, translateY);
        insetLeft = a.getDimension(4, insetLeft);
        insetTop = a.getDimension(5, insetTop);
        rotation = a.getFloat(3, rotation);
        a.recycle();
    }

    @Override
    public final void draw(Canvas canvas) {
        // Insets trim both opposite sides: width 100 with insetLeft 10 gives a rectangle from 10
        // to 90.
        RectF r = new RectF(this.insetLeft, this.insetTop, (float) this.getMeasuredWidth() - this.insetLeft, (float) this.getMeasuredHeight() - this.insetTop);
        if (this.translateX != 0.0f || this.translateY != 0.0f)
            canvas.translate(this.translateX, this.translateY);
        // Pivot is the rectangle centre, and transforming before super.draw makes the text turn
        // with the background.
        if (this.rotation != 0.0f)
            canvas.rotate(this.rotation, r.centerX(), r.centerY());
        paint.setColor(this.backgroundColor);
        canvas.drawRect(r, paint);
        super.draw(canvas);
    }
}
