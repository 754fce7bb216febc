/*
 * Click listener that calls openOrderDetails on the target widget for every tap. The type value
 * only picks a switch branch, and case 0 and the default branch make the same call.
 */
package app.click;

import android.view.View;

public final class SwitchClickListener implements View.OnClickListener {
    public final int type;
    public final EmergencyTextWidget target;

    public SwitchClickListener(EmergencyTextWidget emergencyTextWidget, int i) {
        this.type = i;
        this.target = emergencyTextWidget;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                target.openOrderDetails();
                return;
            default:
                target.openOrderDetails();
                return;
        }
    }
}
