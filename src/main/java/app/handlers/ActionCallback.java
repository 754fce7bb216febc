package app.handlers;

/**
 * No-argument hook carried through the slot selection and tracking calls.
 */
public interface ActionCallback {
    void onAction();
}
