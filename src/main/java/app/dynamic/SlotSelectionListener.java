package app.dynamic;

import app.pref.DialogButton;
import app.pref.DialogListener;

/**
 * Told how a checkout step of a dynamic page went (the slot screen, the payment page): the screen
 * closes, is ready to read its slots again, the loaders end, the slots are confirmed. As the
 * listener of the cart-changed popup, the positive button means ready and any other means close,
 * unless onNavigate is overridden.
 */
public interface SlotSelectionListener extends DialogListener {
    default void onClose() {
    }

    default void onReady() {
    }

    default void onEmptyAddress() {
    }

    default void onEmptySlots() {
    }

    default void onDismissLoading() {
    }

    default void onHide() {
    }

    default void onSlotConfirmed() {
    }

    default void onNothing() {
    }

    default void refresh() {
    }

    default void onSuccess() {
    }

    default void hideLoader() {
    }

    default void onNavigate(DialogButton button) {
        if (button == DialogButton.POSITIVE) {
            onReady();
        } else {
            onClose();
        }
    }

    @Override
    default void onDialogResult(DialogButton button) {
        onNavigate(button);
    }
}
