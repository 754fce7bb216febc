/*
 * On retry, hides the child view found for the widget's eligibility position within two
 * containers. The container and index come from construction, and the position is read from the
 * widget context at each call.
 */
package app.checkout.slots;

import android.view.View;
import android.widget.LinearLayout;

import app.homepage.quaretia2.WidgetCallback;

import app.errors.AppUtils;

import in.dmart.dataprovider.model.homepage_nordetra.WidgetContext;

public final class EligibilityViewUpdater implements WidgetCallback {
    public final LinearLayout container;
    public final int position;
    public final LinearLayout secondaryContainer;
    public final WidgetContext widgetContext;

    public EligibilityViewUpdater(WidgetContext widgetContext, int i, LinearLayout linearLayout, LinearLayout linearLayout2) {
        this.widgetContext = widgetContext;
        this.position = i;
        this.container = linearLayout;
        this.secondaryContainer = linearLayout2;
    }

    @Override // app.homepage.quaretia2.WidgetCallback
    public final void onRetry() {
        WidgetContext widgetContext = this.widgetContext;
        // The eligibility position is null when there is no widget context; null is also passed in
        // the two other slots.
        View childAtPosition = AppUtils.getChildAtPosition(widgetContext != null ? widgetContext.getWidgetEligibilityPosition() : null, this.container, null, this.secondaryContainer, null, this.position);
        // When no child matches, the layout is left unchanged; otherwise 8, View.GONE, removes it
        // from layout.
        if (childAtPosition != null) {
            childAtPosition.setVisibility(8);
        }
    }

    @Override // app.homepage.quaretia2.WidgetCallback
    public final void onViewReady(View view) {
    }
}
