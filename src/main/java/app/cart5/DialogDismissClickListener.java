/*
 * Click listener that dismisses the bottom sheet dialog held in an ActionHandler's target field.
 * The target is read at click time rather than at construction, so it uses whatever the handler
 * holds at that moment. All three branches behave alike, and a null target is skipped.
 */
package app.cart5;

import app.dialogs.ActionHandler;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

public final class DialogDismissClickListener implements View.OnClickListener {

    public final int mode;

    public final ActionHandler dialogRef;

    public DialogDismissClickListener(ActionHandler dialogRef, int mode) {
        this.mode = mode;
        this.dialogRef = dialogRef;
    }
    @Override
    public void onClick(View v) {
        switch (this.mode) {
            case 0:
                // The cast throws if target holds some other type; null passes the cast and is
                // then skipped by the check.
                AppCompatDialog bottomSheetDialog = (com.google.android.material.bottomsheet.BottomSheetDialog) this.dialogRef.target;
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                }
                break;
            case 1:
                AppCompatDialog dialogInterface = (com.google.android.material.bottomsheet.BottomSheetDialog) this.dialogRef.target;
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                break;
            default:
                AppCompatDialog dialogInterface2 = (com.google.android.material.bottomsheet.BottomSheetDialog) this.dialogRef.target;
                if (dialogInterface2 != null) {
                    dialogInterface2.dismiss();
                }
                break;
        }
    }
}
