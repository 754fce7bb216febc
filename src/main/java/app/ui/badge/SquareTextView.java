/*
 * Grows the measured size to a square whose side is the larger of the measured width and height.
 * It records the difference so draw can shift the content by half of it and center it.
 */
package app.ui.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.TextView;

/**
 * TextView that measures itself as a square and centers its content inside it.
 */
public final class SquareTextView extends TextView {
     public int offsetIYf;
     public int offsetIXf;

     public SquareTextView(Context context) {
          super(context);
     }

     public final void draw(Canvas canvas) {
          // Halving uses integer division, so an odd gap leaves one extra pixel below or to the
          // right.
          canvas.translate(this.offsetIXf / 2, this.offsetIYf / 2);
          super.draw(canvas);
     }

     /**
      * For example, a 40x20 measurement gives side 40 and offsetIYf 20, so draw moves the text
      * down by 10.
      */
     public final void onMeasure(int width, int side) {
          super.onMeasure(width, side);
          width = this.getMeasuredWidth();
          side = this.getMeasuredHeight();
          side = Math.max(width, side);
          if (width > this.getMeasuredHeight()) {
               this.offsetIYf = width - this.getMeasuredHeight();
               this.offsetIXf = 0;
          } else {
               this.offsetIYf = 0;
               this.offsetIXf = this.getMeasuredHeight() - width;
          }

          this.setMeasuredDimension(side, side);
     }
}
