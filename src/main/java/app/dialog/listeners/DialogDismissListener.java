/*
 * Click listener that closes the dialog held by a CartDialogHelper and then runs a callback. The
 * dialog is read from the helper on each click, so a dialog assigned after construction is still
 * found.
 */
package app.dialog.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import kotlin.jvm.functions.Function0;

public final class DialogDismissListener implements View.OnClickListener {
    public final CartDialogHelper dialogHolder;
    public final Function0 action;
    public final int variant;

    public DialogDismissListener(CartDialogHelper dialogHolder, Function0 action, int i) {
        this.variant = i;
        this.dialogHolder = dialogHolder;
        this.action = action;
    }

    @Override    public void onClick(View v) {
        // All three branches take the same steps, so the variant value does not change behavior.
        switch (this.variant) {
            case 0:
                AppCompatDialog dialog = dialogHolder.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The callback runs after the dismiss attempt, and it runs even when no dialog is
                // set.
                action.invoke();
                break;
            case 1:
                AppCompatDialog dialog2 = dialogHolder.dialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
                action.invoke();
                break;
            default:
                AppCompatDialog dialog3 = dialogHolder.dialog;
                if (dialog3 != null) {
                    dialog3.dismiss();
                }
                action.invoke();
                break;
        }
    }
}
