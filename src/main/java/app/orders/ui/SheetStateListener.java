/*
 * Reacts to BottomSheetBehavior state changes for one of three hosts chosen by actionType. The
 * order list shows its saving meter bar while the sheet is dragged or expanded and highlights a
 * banner when it collapses. A bottom sheet dialog cancels itself once hidden, and
 * PupListMapActivity sets its bottom-sheet-visible flag on hide. Only onStateChanged acts, and the
 * casts require target to match actionType.
 */
package app.orders.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import in.dmart.orders.v2.activity.MyOrderListingV2Activity;
import in.dmart.pupinfo.activity.PupListMapActivity;

/**
 * target's type depends on actionType: MyOrderListingV2Activity for 0, BottomSheetDialog for 1,
 * PupListMapActivity for any other value.
 */
public final class SheetStateListener extends BottomSheetBehavior.BottomSheetCallback {
    public final int actionType;
    public final Object target;

    private final void clearSelectionView(View view) {
    }

    private final void selectItemView(View view) {
    }

    private final void toggleItemView(View view) {
    }

    public SheetStateListener(Object obj, int i) {
        this.actionType = i;
        this.target = obj;
    }

    @Override
    public final void onSlide(View view, float slideOffset) {
        // Slide offsets trigger no work for any actionType.
        switch (this.actionType) {
        }
    }

    @Override
    public final void onStateChanged(View view, int i) {
        Object obj = this.target;
        switch (this.actionType) {
            case 0:
                MyOrderListingV2Activity myOrderListingV2Activity = (MyOrderListingV2Activity) obj;
                // States 1 and 3 are STATE_DRAGGING and STATE_EXPANDED, and state 4 is
                // STATE_COLLAPSED. Other states, such as settling or hidden, are ignored.
                if (i == 1 || i == 3) {
                    int i2 = MyOrderListingV2Activity.DEFAULT_PAGE;
                    myOrderListingV2Activity.showSavingMeterBar();
                    return;
                } else if (i == 4) {
                    int i3 = MyOrderListingV2Activity.DEFAULT_PAGE;
                    myOrderListingV2Activity.highlightBanner();
                    return;
                } else {
                    return;
                }
            case 1:
                // 5 is STATE_HIDDEN; cancel() closes the dialog through its cancel path, so any
                // cancel listener runs.
                if (i == 5) {
                    ((com.google.android.material.bottomsheet.BottomSheetDialog) obj).cancel();
                    return;
                }
                return;
            default:
                // On STATE_HIDDEN the activity is told true through setBottomSheetVisible; other
                // states do nothing.
                if (i == 5) {
                    int i4 = PupListMapActivity.defaultCode;
                    ((PupListMapActivity) obj).setBottomSheetVisible(true);
                    return;
                }
                return;
        }
    }
}
