/*
 * Runnable that collapses or restores a RelativeLayout by replacing its layout params, with the
 * mode fixed at construction.
 */
package app.cart4;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public final class LayoutParamsRunnable implements Runnable {
    public final int mode;
    public final RelativeLayout layout;

    public LayoutParamsRunnable(RelativeLayout relativeLayout, int i) {
        this.mode = i;
        this.layout = relativeLayout;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        // Mode 0 sets zero height at full width; any other mode sets WRAP_CONTENT height.
        // LinearLayout.LayoutParams suit a layout whose parent is a LinearLayout.
        if (i == 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, 0);
            this.layout.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(-1, -2);
            this.layout.setLayoutParams(params2);
        }
    }
}
