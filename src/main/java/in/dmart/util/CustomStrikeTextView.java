/*
 * A TextView that draws a slanted line across its text, in a color and stroke width taken from
 * resources.
 */
package in.dmart.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class CustomStrikeTextView extends TextView {

    public final Paint strikePaint;

    public CustomStrikeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources resources = context.getResources();
        int strikeColor = resources.getColor(2131099868);
        strikePaint = new Paint();
        strikePaint.setColor(strikeColor);
        strikePaint.setStrokeWidth(resources.getDimension(2131165876));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super.onDraw so it lies over the text. For a 100 x 40 view it runs from
        // (-20, 40) at the bottom left, past the left edge, to (100, 15) at the right.
        canvas.drawLine(-20, getHeight(), getWidth(), 15, strikePaint);
    }
}
