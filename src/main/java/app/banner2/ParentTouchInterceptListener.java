/*
 * Touch listener that, in modes 0 and 1, asks the touched view's parent to stop intercepting the
 * gesture; any other mode does nothing.
 */
package app.banner2;

import android.view.MotionEvent;
import android.view.View;

public final class ParentTouchInterceptListener implements View.OnTouchListener {

    public final int mode;

    public ParentTouchInterceptListener(int mode) {
        this.mode = mode;
    }

    // Keeps the parent from taking over the touch so the touched view can scroll.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                view.getParent().requestDisallowInterceptTouchEvent(true);
                // Returning false leaves the event unconsumed, so the view still handles it
                // itself.
                return false;
            case 1:
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            default:
                return false;
        }
    }
}
