/*
 * Handles slot-selection events for a ship-mode checkout widget whose context must be a
 * BaseActivity, or each call throws ClassCastException. Close, dismiss-loading and hide calls go
 * straight to that activity. On slot confirmation it hides the widget's detail view, reports the
 * confirm-checkout totals to the host, updates shipping charges and marks the slot confirmed. Type
 * 0 always hides the title and reloads offers first. Any other type, when the widget is add-on
 * eligible, hands off to notifySelection and skips the title, offer and confirmation steps.
 */
package app.checkout.slots;

import app.base.BaseActivity;
import app.dynamic.DynamicWidgetActivity;
import app.dynamic.SlotSelectionListener;
import app.ui.binding.ShipModeBinding;

import android.content.Context;
import android.widget.TextView;

import in.dmart.dataprovider.model.slotSelection.confirmCheckout.ConfirmCheckoutResponse;
import in.dmart.dataprovider.model.slotSelection.widgetData.ShipModesWidgetData;
import in.dmart.dynamicui.checkout.ICheckoutWidgetCallbacks;

import java.util.List;

public final class CheckoutCallbacks implements SlotSelectionListener {
    /**
     * 0 picks the plain confirmation path in onSlotConfirmed and any other value picks the add-on
     * aware path; the other methods act the same for every type.
     */
    public final int type;
    public final Context context;
    public final ShipModeWidget checkoutFragment;
    /**
     * May be null; every total read from it then becomes null.
     */
    public final ConfirmCheckoutResponse response;

    public CheckoutCallbacks(Context context, ShipModeWidget shipModeWidget, ConfirmCheckoutResponse confirmCheckoutResponse, int i) {
        this.type = i;
        this.context = context;
        this.checkoutFragment = shipModeWidget;
        this.response = confirmCheckoutResponse;
    }

    @Override // app.dynamic.SlotSelectionListener
    public final void onClose() {
        switch (this.type) {
            case 0:
                ((BaseActivity) this.context).finish();
                return;
            default:
                ((BaseActivity) this.context).finish();
                return;
        }
    }

    @Override // app.dynamic.SlotSelectionListener
    public final void onDismissLoading() {
        switch (this.type) {
            case 0:
                ((BaseActivity) this.context).dismissLoadingDialog();
                return;
            default:
                ((BaseActivity) this.context).dismissLoadingDialog();
                return;
        }
    }

    @Override // app.dynamic.SlotSelectionListener
    public final void onHide() {
        switch (this.type) {
            case 0:
                ((BaseActivity) this.context).hideProgressDialog();
                return;
            default:
                ((BaseActivity) this.context).hideProgressDialog();
                return;
        }
    }

    @Override // app.dynamic.SlotSelectionListener
    public final void onSlotConfirmed() {
        ICheckoutWidgetCallbacks iCheckoutWidgetCallbacks;
        switch (this.type) {
            case 0:
                ShipModeWidget shipModeWidget = this.checkoutFragment;
                ConfirmCheckoutResponse confirmCheckoutResponse = this.response;
                // Type 0 hides the title before anything else, unlike the other path, which does
                // so only after the charges update.
                shipModeWidget.toggleTitleVisibility(false);
                ShipModeBinding binding = shipModeWidget.binding;
                if (binding != null) {
                    ((TextView) binding.detailView).setVisibility(8);
                }
                DynamicWidgetActivity dynamicWidgetActivity = shipModeWidget.host;
                // Offers are reloaded with the widget's current shipments only when a host is
                // attached.
                if (dynamicWidgetActivity != null) {
                    List list = (List) shipModeWidget.shipments;
                    ((ICheckoutWidgetCallbacks) dynamicWidgetActivity).onOffersLoaded(list, true);
                }
                ICheckoutWidgetCallbacks iCheckoutWidgetCallbacks2 = (ICheckoutWidgetCallbacks) shipModeWidget.host;
                if (iCheckoutWidgetCallbacks2 != null) {
                    // Passes eight values in this order: delivery charges, grand total, cart
                    // total, saving, old delivery charges, discount without delivery charge,
                    // waiver eligibility and the second saving amount.
                    iCheckoutWidgetCallbacks2.onOrderPlaced(confirmCheckoutResponse != null ? confirmCheckoutResponse.getDeliveryCharges() : null, confirmCheckoutResponse != null ? confirmCheckoutResponse.getGrandTotal() : null, confirmCheckoutResponse != null ? confirmCheckoutResponse.getCartTotalAmount() : null, confirmCheckoutResponse != null ? confirmCheckoutResponse.getSavingAmount() : null, confirmCheckoutResponse != null ? confirmCheckoutResponse.getOldDeliveryCharges() : null, confirmCheckoutResponse != null ? confirmCheckoutResponse.getDiscountAmountWithoutDC() : null, confirmCheckoutResponse != null ? confirmCheckoutResponse.isDCWaiverEligible() : null, confirmCheckoutResponse != null ? confirmCheckoutResponse.getDmartSavingAmount() : null);
                }
                // Runs even without a host, passing null charges when there is no response.
                ShipModeWidget.updateShippingCharges(shipModeWidget, confirmCheckoutResponse != null ? confirmCheckoutResponse.getDeliveryCharges() : null);
                shipModeWidget.setSlotConfirmed(true, false);
                return;
            default:
                ShipModeWidget shipModeWidget2 = this.checkoutFragment;
                ConfirmCheckoutResponse confirmCheckoutResponse2 = this.response;
                ShipModeBinding binding2 = shipModeWidget2.binding;
                if (binding2 != null) {
                    ((TextView) binding2.detailView).setVisibility(8);
                }
                DynamicWidgetActivity dynamicWidgetActivity2 = shipModeWidget2.host;
                if (dynamicWidgetActivity2 != null && (iCheckoutWidgetCallbacks = (ICheckoutWidgetCallbacks) dynamicWidgetActivity2) != null) {
                    iCheckoutWidgetCallbacks.onOrderPlaced(confirmCheckoutResponse2 != null ? confirmCheckoutResponse2.getDeliveryCharges() : null, confirmCheckoutResponse2 != null ? confirmCheckoutResponse2.getGrandTotal() : null, confirmCheckoutResponse2 != null ? confirmCheckoutResponse2.getCartTotalAmount() : null, confirmCheckoutResponse2 != null ? confirmCheckoutResponse2.getSavingAmount() : null, confirmCheckoutResponse2 != null ? confirmCheckoutResponse2.getOldDeliveryCharges() : null, confirmCheckoutResponse2 != null ? confirmCheckoutResponse2.getDiscountAmountWithoutDC() : null, confirmCheckoutResponse2 != null ? confirmCheckoutResponse2.isDCWaiverEligible() : null, confirmCheckoutResponse2 != null ? confirmCheckoutResponse2.getDmartSavingAmount() : null);
                }
                ShipModeWidget.updateShippingCharges(shipModeWidget2, confirmCheckoutResponse2 != null ? confirmCheckoutResponse2.getDeliveryCharges() : null);
                // Add-on eligible widgets stop here after notifying the selection with the order
                // id, which is null without widget data. The title, offers and confirmed flag are
                // left untouched.
                if (shipModeWidget2.addOnEligible) {
                    ShipModesWidgetData shipModesWidgetData = shipModeWidget2.widgetData;
                    shipModeWidget2.notifySelection(this.context, shipModesWidgetData != null ? shipModesWidgetData.getOrderId() : null);
                    return;
                }
                // The non add-on path repeats type 0's title, offer and confirmation steps, but
                // after the charges update.
                shipModeWidget2.toggleTitleVisibility(false);
                DynamicWidgetActivity dynamicWidgetActivity3 = shipModeWidget2.host;
                if (dynamicWidgetActivity3 != null) {
                    List list2 = (List) shipModeWidget2.shipments;
                    ((ICheckoutWidgetCallbacks) dynamicWidgetActivity3).onOffersLoaded(list2, true);
                }
                shipModeWidget2.setSlotConfirmed(true, false);
                return;
        }
    }
}
