/*
 * Either forces a TextView to redraw and re-measure, or slides it back to its resting vertical
 * position. actionType 0 to 2 call invalidate and then requestLayout; 3, 4 and any other value
 * animate translationY to 0 over 450 ms.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.TextView;

/**
 * Depending on the action type, refreshes the view via invalidate + requestLayout
 * or animates its translationY back to 0.
 */
public final class ViewRefreshRunnable implements Runnable {
    public final int actionType;
    public final TextView view;

    public ViewRefreshRunnable(TextView view, int actionType) {
        this.actionType = actionType;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (actionType) {
            case 0:
                view.invalidate();
                view.requestLayout();
                break;
            case 1:
                view.invalidate();
                view.requestLayout();
                break;
            case 2:
                view.invalidate();
                view.requestLayout();
                break;
            case 3:
                // A ViewPropertyAnimator starts on its own at the next frame, so no start() call
                // is needed.
                view.animate().translationY(0.0f).setDuration(450L);
                break;
            case 4:
                view.animate().translationY(0.0f).setDuration(450L);
                break;
            default:
                view.animate().translationY(0.0f).setDuration(450L);
                break;
        }
    }
}
