package app.handlers;

/**
 * Outcome hooks for the cancel-order dialog; onDismiss runs on every non-positive dialog result.
 */
public interface CancelDialogCallback {
    void onConfirm();

    void onDismiss();

    /** The order was cancelled. */
    default void onCancelled() {
        onConfirm();
    }

    /** The cancel dialog closed without cancelling. */
    default void onDismissed() {
        onDismiss();
    }
}
