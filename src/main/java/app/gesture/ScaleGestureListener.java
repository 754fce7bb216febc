/*
 * Turns pinch gestures into zoom changes on a TouchImageView. A pinch puts the view in ZOOM state,
 * and each scale event scales the image about the gesture focus by the detector's factor. Ending
 * the pinch returns the view to NONE.
 */
package app.gesture;

import android.view.ScaleGestureDetector;

import in.dmart.activity.TouchImageView;

/**
 * Handles pinch-to-zoom gestures.
 */
public final class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    public final TouchImageView view;

    public ScaleGestureListener(TouchImageView view) {
        super();
        this.view = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        double deltaScale = detector.getScaleFactor();
        float focusX = detector.getFocusX();
        float focusY = detector.getFocusY();
        view.scaleImage(deltaScale, focusX, focusY, true);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        TouchImageView.setState(view, TouchMode.ZOOM);
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        super.onScaleEnd(detector);
        TouchImageView.setState(view, TouchMode.NONE);

        // Zoom may pass its limits during the pinch. If it ends above maxZoom or below minZoom, a
        // ZoomAnimation about the view centre brings it back, so currentZoom 0.8 with minZoom 1
        // animates to 1. That animation's constructor switches the state from NONE to
        // ANIMATE_ZOOM.
        boolean animateToZoomBoundary = false;
        float targetZoom = view.currentZoom;
        if (view.currentZoom > view.maxZoom) {
            targetZoom = view.maxZoom;
            animateToZoomBoundary = true;

        } else if (view.currentZoom < view.minZoom) {
            targetZoom = view.minZoom;
            animateToZoomBoundary = true;
        }

        if (animateToZoomBoundary) {
            ZoomAnimation r = new ZoomAnimation(view, targetZoom, view.viewWidth / 2, view.viewHeight / 2,
                    true);
            view.postOnAnimation(r);
        }
    }
}
