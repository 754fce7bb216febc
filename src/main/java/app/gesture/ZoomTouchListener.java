/*
 * Drags the image of a TouchImageView, first passing every touch event to its scale and gesture
 * detectors. Dragging is handled only in NONE, DRAG or FLING state. A press stops any running
 * fling and starts DRAG, a move shifts the matrix by the finger's change, and an up ends the drag.
 * The matrix is then applied, the event goes to any user listener, and true is returned for every
 * event.
 */
package app.gesture;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import in.dmart.activity.TouchImageView;

/**
 * Touch listener that drags the image of a TouchImageView.
 */
public final class ZoomTouchListener implements View.OnTouchListener {

    public final TouchImageView zoomView;
    public final PointF lastTouch = new PointF();

    public ZoomTouchListener(TouchImageView zoomView) {
        this.zoomView = zoomView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Detectors run before the state check so a pinch can switch the state to ZOOM, which then
        // keeps the drag handling below from running.
        zoomView.scaleDetector.onTouchEvent(event);
        zoomView.gestureDetector.onTouchEvent(event);
        PointF currentPoint = new PointF(event.getX(), event.getY());

        TouchMode mode = zoomView.state;
        if (mode == TouchMode.NONE
                || mode == TouchMode.DRAG
                || mode == TouchMode.FLING) {
            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    lastTouch.set(currentPoint);

                    // A finished fling leaves flinger null, so only a running scroller is forced
                    // to stop. The fling's view is set to NONE just before DRAG replaces it.
                    if (zoomView.fling != null && zoomView.fling.flinger != null) {
                        TouchImageView.setState(zoomView.fling.view, TouchMode.NONE);
                        ((OverScroller) zoomView.fling.flinger.target).forceFinished(true);
                    }

                    TouchImageView.setState(zoomView, TouchMode.DRAG);
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (zoomView.state == TouchMode.DRAG) {
                        float deltaX = currentPoint.x - lastTouch.x;
                        float deltaY = currentPoint.y - lastTouch.y;
                        // no dragging along an axis where the image fits in the view
                        float fixTransX = TouchImageView.getImageWidth(zoomView) <= zoomView.viewWidth ? 0.0F : deltaX;
                        float fixTransY = TouchImageView.getImageHeight(zoomView) <= zoomView.viewHeight ? 0.0F : deltaY;
                        zoomView.matrix.postTranslate(fixTransX, fixTransY);
                        zoomView.fixTranslation();
                        // lastTouch advances only on handled moves, so each move applies just the
                        // change since the previous one.
                        lastTouch.set(currentPoint.x, currentPoint.y);
                    }
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    TouchImageView.setState(zoomView, TouchMode.NONE);
                    break;
            }
        }

        zoomView.setImageMatrix(zoomView.matrix);
        // forward the event to the listener set on the view
        View.OnTouchListener listener = zoomView.userTouchListener;
        if (listener != null) {
            listener.onTouch(v, event);
        }

        return true; // indicate event was handled
    }

}
