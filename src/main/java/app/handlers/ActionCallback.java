package app.handlers;

/**
 * No-argument hook carried through the slot selection and tracking calls.
 */
public interface ActionCallback {
    void onAction();

    /** A confirmed slot change: the hook runs. */
    default void onConfirmed() {
        onAction();
    }

    /** The same, as the slot-change confirmation calls it. */
    default void confirm() {
        onAction();
    }
}
