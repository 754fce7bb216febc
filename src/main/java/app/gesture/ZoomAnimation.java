/*
 * Animates a TouchImageView from its current zoom to a target zoom over 500 ms. The constructor
 * records the bitmap-space point for the given centre and its matching touch position. Each run
 * scales by the factor needed to reach this step's zoom, then translates so that point moves from
 * its start position toward the view centre. It then calls fixScaleTranslation and reposts until
 * the eased time reaches 1, when the state returns to NONE.
 */
package app.gesture;

import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

import in.dmart.activity.TouchImageView;

public final class ZoomAnimation implements Runnable {

    private static final float animationDuration = 500;

    public final long startTime;
    public final float startScale;
    public final float targetScale;
    public final float targetX;
    public final float targetY;
    public final boolean stretch;

    public final PointF startPoint;
    public final PointF targetCenter;

    public final AccelerateDecelerateInterpolator interpolator
            = new AccelerateDecelerateInterpolator();

    public final TouchImageView view;

    public ZoomAnimation(TouchImageView v, float targetZoom, float center_x, float center_y, boolean stretchImageToSuper) {
        view = v;
        TouchImageView.setState(v, TouchMode.ANIMATE_ZOOM);
        startTime = System.currentTimeMillis();
        this.startScale = v.currentZoom;
        this.targetScale = targetZoom;
        stretch = stretchImageToSuper;
        PointF coordinateBeforeZoom = v.transformTouchToBitmap(center_x, center_y, false);
        targetX = coordinateBeforeZoom.x;
        targetY = coordinateBeforeZoom.y;
        startPoint = TouchImageView.transformBitmapToTouch(v, coordinateBeforeZoom.x, coordinateBeforeZoom.y);
        targetCenter = new PointF(v.viewWidth / 2, v.viewHeight / 2);
    }

    @Override
    public void run() {
        TouchImageView v = view;
        float t = interpolate();
        // zoom level for the current animation step
        double zoomDiff = com.google.android.gms.measurement.internal.SmallHelpers.interpolate(targetScale, startScale, t, startScale);
        // scaleImage takes a factor relative to the current zoom, so this step's absolute zoom is
        // divided by currentZoom. If this step's zoom is 2 and currentZoom is 1.5, the factor is
        // about 1.33.
        v.scaleImage(zoomDiff / v.currentZoom, targetX, targetY, stretch);
        PointF curr = TouchImageView.transformBitmapToTouch(v, targetX, targetY);
        float currentX = com.google.android.gms.measurement.internal.SmallHelpers.interpolate(targetCenter.x, startPoint.x, t, startPoint.x);
        float currentY = com.google.android.gms.measurement.internal.SmallHelpers.interpolate(targetCenter.y, startPoint.y, t, startPoint.y);
        v.matrix.postTranslate(currentX - curr.x, currentY - curr.y );
        v.fixScaleTranslation();
        view.setImageMatrix(view.matrix);
        if (t < 1f) {
            view.postOnAnimation(this);
        } else {
            TouchImageView.setState(view, TouchMode.NONE);
        }
    }

    private float interpolate() {
        long currTime = System.currentTimeMillis();
        // Elapsed time is capped at 1 so the interpolator input never passes the end of its curve,
        // which lets run stop once t reaches 1.
        float elapsed = (currTime - startTime) / animationDuration;
        elapsed = Math.min(1f, elapsed);
        return interpolator.getInterpolation(elapsed);
    }

}
