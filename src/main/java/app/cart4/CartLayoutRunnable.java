/*
 * Runnable that either collapses or restores the footer row of a FullItemBinding, depending on the
 * mode chosen at construction.
 */
package app.cart4;

import android.widget.LinearLayout;

import app.ui.binding.FullItemBinding;

public final class CartLayoutRunnable implements Runnable {
    public final FullItemBinding holder;
    public final int mode;

    public CartLayoutRunnable(FullItemBinding fullItemBinding, int i) {
        this.mode = i;
        this.holder = fullItemBinding;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                // Mode 0 gives the footer zero height at full width (-1 is MATCH_PARENT); any
                // other mode uses WRAP_CONTENT (-2) so the row shows again.
                holder.footerRow.setLayoutParams(new LinearLayout.LayoutParams(-1, 0)); return;
            default:
                holder.footerRow.setLayoutParams(new LinearLayout.LayoutParams(-1, -2)); return;
        }
    }
}
