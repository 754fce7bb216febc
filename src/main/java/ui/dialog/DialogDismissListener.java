/*
 * A dialog button listener whose constructor mode decides whether a click dismisses the dialog.
 */
package ui.dialog;

import android.content.DialogInterface;

import in.dmart.pupinfo.activity.PupListActivity;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int mode;
    public DialogDismissListener(int i) {
        mode = i;
    }

    private final void handleDialogAction(DialogInterface dialogInterface, int i) {
    }

    /**
     * The button argument i is ignored and only mode decides, so every button of the dialog
     * behaves alike.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Mode 0 leaves the dialog open, every other mode dismisses it
        switch (mode) {
            case 0:
                break;
            default:
                int i2 = PupListActivity.categoryCode;
                dialogInterface.dismiss();
        }
    }
}
