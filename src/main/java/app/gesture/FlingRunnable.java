/*
 * Animates a fling of the image in a TouchImageView. The constructor puts the view in FLING state
 * and starts an OverScroller from the matrix's current translation within the allowed bounds. Each
 * run reads the scroller's next position and applies only the change since the previous step. It
 * then calls fixTranslation, sets the matrix and reposts itself for the next frame until the
 * scroller stops moving.
 */
package app.gesture;

import android.graphics.Matrix;
import android.widget.OverScroller;

import app.delegate.TaggedWrapper;
import in.dmart.activity.TouchImageView;

public final class FlingRunnable implements Runnable {

    public TaggedWrapper flinger;
    public int lastX;
    public int lastY;
    public final TouchImageView view;

    public FlingRunnable(TouchImageView v, int velocityX, int velocityY) {
        view = v;
        TouchImageView.setState(view, TouchMode.FLING);
        // The OverScroller lives in the TaggedWrapper's target, which is where ZoomTouchListener
        // reaches it to force-finish a running fling.
        flinger = new TaggedWrapper(11, false);
        flinger.target = new OverScroller(v.context);
        int startX;
        int maxX;
        int startY;
        int maxY;
        view.matrix.getValues(view.matrixValues);
        int transX = (int) view.matrixValues[Matrix.MTRANS_X];
        int transY = (int) view.matrixValues[Matrix.MTRANS_Y];
        // A wider image may move from viewWidth minus imageWidth up to 0. For example, a 1500 px
        // image in a 1000 px view gives -500..0. If the image fits, min and max both equal transX,
        // so there is no horizontal motion.
        if (TouchImageView.getImageWidth(v) > v.viewWidth) {
            startX = v.viewWidth - (int) TouchImageView.getImageWidth(v);
            maxX = 0;
        } else {
            startX = transX;
            maxX = transX;
        }
        if (TouchImageView.getImageHeight(v) > v.viewHeight) {
            startY = v.viewHeight - (int) TouchImageView.getImageHeight(v);
            maxY = 0;
        } else {
            startY = transY;
            maxY = transY;
        }
        ((OverScroller) flinger.target).fling(transX, transY, velocityX, velocityY, startX, maxX,
                startY, maxY);
        lastX = transX;
        lastY = transY;
    }

    @Override
    public void run() {
        if (((OverScroller) flinger.target).isFinished()) {
            // A null flinger tells ZoomTouchListener there is no running fling left to stop.
            flinger = null;
            return;
        }
        OverScroller scroller = (OverScroller) flinger.target;
        boolean moved = scroller.computeScrollOffset();
        if (moved) {
            int newX, newY;
            newX = ((OverScroller) flinger.target).getCurrX();
            newY = ((OverScroller) flinger.target).getCurrY();
            // postTranslate is relative, so only the difference from the last scroller position is
            // applied. Without this, motion would compound each frame.
            int transX = newX - lastX;
            int transY = newY - lastY;
            lastX = newX;
            lastY = newY;
            view.matrix.postTranslate(transX, transY);
            view.fixTranslation();
            view.setImageMatrix(view.matrix);
            view.postOnAnimation(this);
        }
    }
}
