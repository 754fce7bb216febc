package app.handlers;

/**
 * Outcome hooks for the cancel-order dialog; onDismiss runs on every non-positive dialog result.
 */
public interface CancelDialogCallback {
    void onConfirm();

    void onDismiss();
}
