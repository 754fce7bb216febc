package app.gesture;

import android.widget.ImageView;

/**
 * Zoom state and scale type of an image view.
 */
public final class ImageState {

    /**
     * The fields are public and unchecked. Callers read and write them directly.
     */
    public ImageView.ScaleType scaleType;

    public float scale;

    public float focusX;

    public float focusY;
}
