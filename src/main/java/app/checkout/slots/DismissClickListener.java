/*
 * Dismisses the dialog held by a ship-mode widget when clicked. The dialog field is read at click
 * time, so whichever dialog the widget holds then is closed. A null dialog makes the click do
 * nothing.
 */
package app.checkout.slots;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

public final class DismissClickListener implements View.OnClickListener {
    public final int type;
    public final ShipModeWidget widget;

    public DismissClickListener(ShipModeWidget shipModeWidget, int i) {
        this.type = i;
        this.widget = shipModeWidget;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Both types behave identically, so type has no effect on the click.
        switch (this.type) {
            case 0:
                AppCompatDialog dialog = this.widget.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            default:
                AppCompatDialog dialog2 = this.widget.dialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                    return;
                }
                return;
        }
    }
}
