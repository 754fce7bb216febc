/*
 * Handles touches for a tooltip in one of two roles fixed at construction. Kind 0 serves the
 * full-screen overlay and never consumes a touch, so touches pass on to the views below it. Any
 * other kind is the popup's touch interceptor.
 */
package app.tooltip;

import android.view.MotionEvent;
import android.view.View;

public final class TooltipTouchListener implements View.OnTouchListener {

    public final int kind;

    public final Tooltip2 owner;

    public TooltipTouchListener(Tooltip2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return switch (this.kind) {
            case 0 -> {
                this.owner.getClass();
                yield false;
            }
            default -> {
                event.getX();
                event.getY();
                Tooltip2 tooltip;
                tooltip = this.owner;
                tooltip.getClass();
                // Only the start of a press dismisses, and only when touch dismissal is enabled;
                // that event is then consumed.
                if ((event.getAction() == MotionEvent.ACTION_DOWN) && tooltip.dismissOnTouch) {
                    tooltip.dismiss();
                    yield true;
                }
                yield false;
            }
        };
    }
}
