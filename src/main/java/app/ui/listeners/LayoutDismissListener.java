package app.ui.listeners;

import android.content.DialogInterface;
import android.widget.LinearLayout;

import app.errors.AppUtils;

/**
 * Passes the given layout to AppUtils.showView when a dialog is dismissed.
 */
public final class LayoutDismissListener implements DialogInterface.OnDismissListener {
    public final LinearLayout layout;

    public LayoutDismissListener(LinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Runs on every dismissal, whether the dialog was cancelled or closed normally.
        AppUtils.showView(layout);
    }
}
