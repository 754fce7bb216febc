/*
 * Routes a click from the checkout widget to its activity as an onBankSelected call, choosing the
 * action string from the code given at construction.
 */
package ui.checkout;

import android.view.View;

import in.dmart.dynamicui.checkout.ICheckoutWidgetCallbacks;

public final class CheckoutActionListener implements View.OnClickListener {

    public final int classCode;
    public final CheckoutWidget widget;

    public CheckoutActionListener(CheckoutWidget widget, int i) {
        classCode = i;
        this.widget = widget;
    }

    @Override
    public final void onClick(View view) {
        // Code 0 sends VIEW_ORDER and every other code sends CONTINUE_SHOPPING; the activity must
        // implement ICheckoutWidgetCallbacks for the cast to succeed.
        switch (classCode) {
            case 0:
                if (widget.activity != null)
                    ((ICheckoutWidgetCallbacks) widget.activity).onBankSelected("VIEW_ORDER");
                break;
            default:
                if (widget.activity != null)
                    ((ICheckoutWidgetCallbacks) widget.activity).onBankSelected("CONTINUE_SHOPPING");
                break;
        }
    }
}
