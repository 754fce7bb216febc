/*
 * Click listener that calls the widget's onUpdateClick on every click; type is stored, but every
 * value, including 0, leads to the same call.
 */
package widget.appupdate;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    public final int type;
    public final AppUpdateWidget widget;
    public ClickHandler(AppUpdateWidget widget, int type) {
        this.type = type;
        this.widget = widget;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.widget.onUpdateClick();
                return;
            default:
                this.widget.onUpdateClick();
        }
    }
}
