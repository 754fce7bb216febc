/*
 * Click listener that closes a Material bottom sheet dialog. Mode selects a switch branch, but
 * every branch dismisses the same dialog. Mode 0 calls dismiss directly, while modes 1 to 6 and
 * any other value check for null first, so only mode 0 needs a non-null dialog.
 */
package app.cart5;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

public final class DialogCloseClickListener implements View.OnClickListener {

    /**
     * Branch selector fixed at construction; any int is accepted, and unlisted values fall to the
     * default branch.
     */
    public final int mode;

    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public DialogCloseClickListener(com.google.android.material.bottomsheet.BottomSheetDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        switch (this.mode) {
            case 0:
                // No null check on this path, unlike every other branch.
                this.dialog.dismiss();
                break;
            case 1: {
                // The field is read into a local typed as its AppCompatDialog superclass, and
                // dismiss is called through that local.
                AppCompatDialog current = this.dialog;
                if (current != null) {
                    current.dismiss();
                }
                break;
            }
            case 2: {
                AppCompatDialog current = this.dialog;
                if (current != null) {
                    current.dismiss();
                }
                break;
            }
            case 3: {
                AppCompatDialog current = this.dialog;
                if (current != null) {
                    current.dismiss();
                }
                break;
            }
            case 4: {
                AppCompatDialog current = this.dialog;
                if (current != null) {
                    current.dismiss();
                }
                break;
            }
            case 5: {
                AppCompatDialog current = this.dialog;
                if (current != null) {
                    current.dismiss();
                }
                break;
            }
            case 6: {
                AppCompatDialog current = this.dialog;
                if (current != null) {
                    current.dismiss();
                }
                break;
            }
            default: {
                AppCompatDialog current = this.dialog;
                if (current != null) {
                    current.dismiss();
                }
                break;
            }
        }
    }
}
