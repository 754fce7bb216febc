/*
 * Dismiss listener whose callback is empty, so a dialog using it runs no extra work when it is
 * dismissed.
 */
package app.dialog2;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
    }
}
