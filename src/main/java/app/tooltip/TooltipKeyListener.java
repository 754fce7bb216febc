/*
 * Lets a keyboard or D-pad user close a focusable tooltip: releasing Enter, D-pad centre, numpad
 * Enter or Space dismisses it and consumes the event.
 */
package app.tooltip;

import android.view.KeyEvent;
import android.view.View;

public final class TooltipKeyListener implements View.OnKeyListener {

    public final Tooltip2 owner;

    public TooltipKeyListener(Tooltip2 owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER,
                        KeyEvent.KEYCODE_DPAD_CENTER,
                        KeyEvent.KEYCODE_NUMPAD_ENTER,
                        KeyEvent.KEYCODE_SPACE -> {
                    this.owner.dismiss();
                    return true;
                }
                default -> {
                }
            }
        }
        // Key-down actions and all other keys are left unconsumed, so the popup handles them
        // normally.
        return false;
    }
}
