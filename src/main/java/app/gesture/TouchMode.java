package app.gesture;

/**
 * Current touch state of the image view.
 */
public enum TouchMode {

    /**
     * No current touch event
     */
    NONE,

    /**
     * Image being dragged
     */
    DRAG,

    /**
     * Image being scaled by a pinch gesture
     */
    ZOOM,

    /**
     * Image being flung to a stopping point
     */
    FLING,

    /**
     * Image being animated to a new zoom level
     */
    ANIMATE_ZOOM
}
