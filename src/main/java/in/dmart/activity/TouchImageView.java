/*
 * An image view that keeps the zoom and pan of its drawable in its own Matrix, which the drawable
 * is drawn through. init hands this view to a scale detector, a gesture detector and a
 * ZoomTouchListener, so all of them work on the same matrix, zoom and size fields. fitImageToView
 * rebuilds the matrix whenever the drawable or the view size changes. scaleImage and
 * fixTranslation then adjust it. The displayed size, matchViewWidth/Height times currentZoom,
 * drives the edge clamps and the conversions between view and bitmap points.
 */
package in.dmart.activity;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.gesture.FlingRunnable;
import app.gesture.MediaGestureListener;
import app.gesture.ScaleGestureListener;
import app.gesture.TouchMode;
import app.gesture.ZoomTouchListener;

/**
 * An image view that can be pinched, double-tapped and dragged to look closer at a product image.
 * The image is fitted into the view (zoom 1); the gesture classes in app.gesture move and scale
 * its matrix between minZoom and maxZoom.
 */
public class TouchImageView extends AppCompatImageView {
    public Context context;
    public Matrix matrix;
    /**
     * Scratch space for the nine matrix entries; each method refills it with getValues before
     * reading it, so its contents hold only right after that call.
     */
    public float[] matrixValues;
    public TouchMode state = TouchMode.NONE;
    /**
     * Zoom relative to the fitted size: 1 right after fitImageToView, and kept by scaleImage
     * within minZoom..maxZoom, or within 0.75×minZoom..1.25×maxZoom while stretching.
     */
    public float currentZoom = 1f;
    public float minZoom = 1f;
    public float maxZoom = 3f;
    /**
     * Both are 0 until the first onSizeChanged, and fitImageToView does nothing while either is 0.
     */
    public int viewWidth;
    public int viewHeight;
    /** The fitted image size at zoom 1. */
    public float matchViewWidth;
    public float matchViewHeight;
    public FlingRunnable fling;
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;
    /**
     * A listener given to setOnTouchListener is kept here rather than replacing the zoom listener.
     */
    public View.OnTouchListener userTouchListener;
    public GestureDetector.OnDoubleTapListener doubleTapListener;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        matrix = new Matrix();
        matrixValues = new float[9];
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureListener(this));
        gestureDetector = new GestureDetector(context, new MediaGestureListener(this));
        setClickable(true);
        // MATRIX makes the view draw the drawable through the image matrix; with any other scale
        // type the matrix built here would be ignored.
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
        // Goes to super because this class's own setOnTouchListener only stores the listener.
        super.setOnTouchListener(new ZoomTouchListener(this));
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener listener) {
        userTouchListener = listener;
    }

    public TouchMode getTouchMode() {
        return state;
    }

    public float getCurrentZoomLevel() {
        return currentZoom;
    }

    public float getMinZoomLevel() {
        return minZoom;
    }

    public float getMaxZoomLevel() {
        return maxZoom;
    }

    public static void setState(TouchImageView view, TouchMode mode) {
        view.state = mode;
    }

    /**
     * Fitted width times zoom, e.g. 1080 fitted at zoom 2 gives 2160; 0 until a drawable has been
     * fitted.
     */
    public static float getImageWidth(TouchImageView view) {
        return view.matchViewWidth * view.currentZoom;
    }

    public static float getImageHeight(TouchImageView view) {
        return view.matchViewHeight * view.currentZoom;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new image always starts fitted at zoom 1, dropping any zoom left from the previous
        // one.
        fitImageToView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        fitImageToView();
    }

    /** Shows the whole image centred in the view at zoom 1. */
    public void fitImageToView() {
        Drawable drawable = getDrawable();
        // The super constructor may set a drawable before init() has run.
        if (matrix == null || drawable == null || drawable.getIntrinsicWidth() <= 0
                || drawable.getIntrinsicHeight() <= 0 || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        // The smaller ratio makes the whole image fit. For a 1080×1920 view and a 2000×1000
        // drawable: min(0.54, 1.92) = 0.54, so the image is fitted to 1080×540 and shifted by (0,
        // 690).
        float scale = Math.min((float) viewWidth / drawableWidth, (float) viewHeight / drawableHeight);
        matchViewWidth = drawableWidth * scale;
        matchViewHeight = drawableHeight * scale;
        currentZoom = 1f;
        matrix.setScale(scale, scale);
        matrix.postTranslate((viewWidth - matchViewWidth) / 2, (viewHeight - matchViewHeight) / 2);
        setImageMatrix(matrix);
    }

    /**
     * Scales by deltaScale around the focus point, keeping the zoom within the bounds (a little
     * past them while a pinch is still going on, when stretchImageToSuper is set).
     */
    public void scaleImage(double deltaScale, float focusX, float focusY, boolean stretchImageToSuper) {
        float lowerScale = stretchImageToSuper ? minZoom * 0.75f : minZoom;
        float upperScale = stretchImageToSuper ? maxZoom * 1.25f : maxZoom;
        float originalScale = currentZoom;
        // Worked example without stretch: zoom 2.5 × delta 2 = 5 > 3, so zoom becomes 3 and delta
        // becomes 3/2.5 = 1.2. This keeps the matrix scale equal to what currentZoom claims, which
        // getImageWidth relies on.
        currentZoom *= (float) deltaScale;
        if (currentZoom > upperScale) {
            currentZoom = upperScale;
            deltaScale = upperScale / originalScale;
        } else if (currentZoom < lowerScale) {
            currentZoom = lowerScale;
            deltaScale = lowerScale / originalScale;
        }
        matrix.postScale((float) deltaScale, (float) deltaScale, focusX, focusY);
        // Scaling around a focus point can open gaps at the edges, so the position is corrected
        // right away.
        fixScaleTranslation();
    }

    /** Keeps the image from being dragged past its edges. */
    public void fixTranslation() {
        matrix.getValues(matrixValues);
        float fixTransX = getFixTrans(matrixValues[Matrix.MTRANS_X], viewWidth, getImageWidth(this));
        float fixTransY = getFixTrans(matrixValues[Matrix.MTRANS_Y], viewHeight, getImageHeight(this));
        // The matrix is only touched when a correction is needed.
        if (fixTransX != 0 || fixTransY != 0) {
            matrix.postTranslate(fixTransX, fixTransY);
        }
    }

    /** After a scale: edges fixed as in fixTranslation, and an image smaller than the view centred. */
    public void fixScaleTranslation() {
        fixTranslation();
        matrix.getValues(matrixValues);
        // Centring replaces the edge fix on any axis where the image is smaller than the view.
        if (getImageWidth(this) < viewWidth) {
            matrixValues[Matrix.MTRANS_X] = (viewWidth - getImageWidth(this)) / 2;
        }
        if (getImageHeight(this) < viewHeight) {
            matrixValues[Matrix.MTRANS_Y] = (viewHeight - getImageHeight(this)) / 2;
        }
        matrix.setValues(matrixValues);
    }

    private static float getFixTrans(float trans, float viewSize, float contentSize) {
        float minTrans;
        float maxTrans;
        // The allowed range of the translation depends on the size. Smaller content must stay
        // fully inside, [0, view−content]. Larger content must leave no gap, [view−content, 0].
        // The shift back into range is returned. For view 1080 and content 2160, a translation of
        // 100 gives −100 and −1500 gives +420.
        if (contentSize <= viewSize) {
            minTrans = 0;
            maxTrans = viewSize - contentSize;
        } else {
            minTrans = viewSize - contentSize;
            maxTrans = 0;
        }
        if (trans < minTrans) return -trans + minTrans;
        if (trans > maxTrans) return -trans + maxTrans;
        return 0;
    }

    /** A point of the view as a point of the image's own pixels (clipped to the image when asked). */
    public PointF transformTouchToBitmap(float x, float y, boolean clipToBitmap) {
        matrix.getValues(matrixValues);
        Drawable drawable = getDrawable();
        float origW = drawable == null ? 0 : drawable.getIntrinsicWidth();
        float origH = drawable == null ? 0 : drawable.getIntrinsicHeight();
        float imageWidth = getImageWidth(this);
        float imageHeight = getImageHeight(this);
        // The offset from the image's left edge is scaled to bitmap pixels. With a translation of
        // 0 and a 2000 px bitmap shown 1080 wide, x 540 maps to 1000. A zero width gives 0 instead
        // of dividing by zero.
        float finalX = imageWidth == 0 ? 0 : (x - matrixValues[Matrix.MTRANS_X]) * origW / imageWidth;
        float finalY = imageHeight == 0 ? 0 : (y - matrixValues[Matrix.MTRANS_Y]) * origH / imageHeight;
        if (clipToBitmap) {
            finalX = Math.min(Math.max(finalX, 0), origW);
            finalY = Math.min(Math.max(finalY, 0), origH);
        }
        return new PointF(finalX, finalY);
    }

    /** A point of the image's own pixels as a point of the view. */
    public static PointF transformBitmapToTouch(TouchImageView view, float bx, float by) {
        view.matrix.getValues(view.matrixValues);
        Drawable drawable = view.getDrawable();
        // 1 stands in for a missing size so the division below can't be by zero.
        float origW = drawable == null || drawable.getIntrinsicWidth() <= 0 ? 1 : drawable.getIntrinsicWidth();
        float origH = drawable == null || drawable.getIntrinsicHeight() <= 0 ? 1 : drawable.getIntrinsicHeight();
        // The inverse of transformTouchToBitmap: the bitmap fraction times the displayed size plus
        // the translation.
        float finalX = view.matrixValues[Matrix.MTRANS_X] + getImageWidth(view) * (bx / origW);
        float finalY = view.matrixValues[Matrix.MTRANS_Y] + getImageHeight(view) * (by / origH);
        return new PointF(finalX, finalY);
    }
}
