/*
 * Touch handler whose target type depends on actionType. Case 0 collapses
 * MyOrderListingV2Activity's bottom sheet on any touch event. Other values update timing fields on
 * an h object when the finger lifts. onTouch always returns false, so the touch is never consumed
 * and the view handles it as usual.
 */
package app.orders.ui;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.textfield.h;

import in.dmart.orders.v2.activity.MyOrderListingV2Activity;

public final class ActivityTouchListener implements View.OnTouchListener {
    public final int actionType;
    public final Object target;

    public ActivityTouchListener(Object obj, int i) {
        this.actionType = i;
        this.target = obj;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Object obj = this.target;
        switch (this.actionType) {
            case 0:
                int i = MyOrderListingV2Activity.DEFAULT_PAGE;
                ((MyOrderListingV2Activity) obj).collapseBottomSheet();
                return false;
            default:
                h hVar = (h) obj;
                // Action 1 is MotionEvent.ACTION_UP; every other action is ignored.
                if (motionEvent.getAction() == 1) {
                    long elapsed = System.currentTimeMillis() - hVar.o;
                    // A lift 0 to 300 ms after the last recorded one leaves m unchanged. For
                    // example, 200 ms keeps m, while 400 ms or a negative gap clears it before u()
                    // runs.
                    if (!(elapsed >= 0 && elapsed <= 300)) {
                        hVar.m = false;
                    }
                    hVar.u();
                    hVar.m = true;
                    // Records this lift's time for the next comparison.
                    hVar.o = System.currentTimeMillis();
                }
                return false;
        }
    }
}
