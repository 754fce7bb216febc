package app.cart5;

import android.view.View;

import androidx.appcompat.app.J_2;

public final class DialogCloseClickListener implements View.OnClickListener {

    public final int mode;

    public final S2.h dialog;

    public DialogCloseClickListener(S2.h dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // All modes dismiss the dialog. Only mode 0 skips the null check, so a null dialog throws
        // there.
        switch (this.mode) {
            case 0:
                this.dialog.dismiss();
                break;
            case 1: {
                J_2 current = this.dialog;
                if (current != null) {
                    current.dismiss();
                }
                break;
            }
            case 2: {
                J_2 current = this.dialog;
                if (current != null) {
                    current.dismiss();
                }
                break;
            }
            case 3: {
                J_2 current = this.dialog;
                if (current != null) {
                    current.dismiss();
                }
                break;
            }
            case 4: {
                J_2 current = this.dialog;
                if (current != null) {
                    current.dismiss();
                }
                break;
            }
            case 5: {
                J_2 current = this.dialog;
                if (current != null) {
                    current.dismiss();
                }
                break;
            }
            case 6: {
                J_2 current = this.dialog;
                if (current != null) {
                    current.dismiss();
                }
                break;
            }
            default: {
                J_2 current = this.dialog;
                if (current != null) {
                    current.dismiss();
                }
                break;
            }
        }
    }
}
