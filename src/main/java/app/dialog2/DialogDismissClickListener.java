/*
 * Click handler that closes the bottom-sheet dialog kept in a BillSummaryHolder. The holder is
 * fixed at construction, but its dialog field is read again on each click, so the click acts on
 * whatever dialog the holder has at that moment.
 */
package app.dialog2;

import app.bottomsheet.BottomSheetDialog;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import app.billsummary.BillSummaryHolder;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final int type;
    public final BillSummaryHolder billSummaryHolder;

    public DialogDismissClickListener(BillSummaryHolder billSummaryHolder, int type) {
        this.type = type;
        this.billSummaryHolder = billSummaryHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Both branches do the same work. A null dialog means nothing is open, so the click
        // returns without doing anything.
        switch (this.type) {
            case 0:
                BillSummaryHolder billSummaryHolder = this.billSummaryHolder;
                // The cast throws ClassCastException if the holder's dialog field holds a type
                // other than BottomSheetDialog.
                AppCompatDialog dialog = (BottomSheetDialog) billSummaryHolder.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            default:
                BillSummaryHolder billSummaryHolder2 = this.billSummaryHolder;
                AppCompatDialog dialog2 = (BottomSheetDialog) billSummaryHolder2.dialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                    return;
                }
                return;
        }
    }
}
