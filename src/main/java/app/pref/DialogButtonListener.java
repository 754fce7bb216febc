/*
 * Handles clicks for a dialog's buttons: it dismisses the held dialog when there is one and
 * reports the chosen action to a DialogCallback.
 */
package app.pref;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import app.dialog.SaveForLaterDialogHolder;

public final class DialogButtonListener implements View.OnClickListener {
    // 0: negative button, 1: positive button, anything else: dialog dismissed.
    public final int action;
    public final DialogCallback listener;
    public final SaveForLaterDialogHolder dialog;

    /**
     * Any action other than 0 or 1 behaves as a dismissal.
     */
    public DialogButtonListener(SaveForLaterDialogHolder dialog, DialogCallback listener, int action) {
        this.action = action;
        this.dialog = dialog;
        this.listener = listener;
    }

    /**
     * Builds the dismissed-path listener, since action 2 falls to the default branch.
     */
    public DialogButtonListener(DialogCallback listener, SaveForLaterDialogHolder dialog) {
        this.action = 2;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Button clicks dismiss before notifying, while the dismissed path notifies first and
        // dismisses after. A null dialog only skips the dismiss; the callback still runs.
        switch (action) {
            case 0: {
                AppCompatDialog alertDialog = dialog.alertDialog;
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                listener.onButtonClick(DialogAction.BUTTON_NEGATIVE);
                return;
            }
            case 1: {
                AppCompatDialog alertDialog = dialog.alertDialog;
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                listener.onButtonClick(DialogAction.BUTTON_POSITIVE);
                return;
            }
            default: {
                listener.onButtonClick(DialogAction.BUTTON_DISMISSED);
                AppCompatDialog alertDialog = dialog.alertDialog;
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                return;
            }
        }
    }
}
