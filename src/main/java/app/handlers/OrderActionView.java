/*
 * View contract driven by OrderActionHandler and its callbacks. It declares four abstract hooks
 * plus default methods that forward to them under other names.
 */
package app.handlers;

import in.dmart.dataprovider.model.orders.OrderItemV3;
import in.dmart.dataprovider.model.savingmeter.SavingMeterResponse;

public interface OrderActionView {
    void onError();

    void onItemLoaded(OrderItemV3 orderItemV3);

    void onLoadingStarted();

    void onSavingsLoaded(SavingMeterResponse savingMeterResponse);

    // The same hooks under the names OrderActionHandler calls them by.
    default void showLoading() {
        onLoadingStarted();
    }

    /**
     * hideLoading forwards to onError, so implementations end their loading state in onError.
     * SlotSelectionCallback also calls onError directly.
     */
    default void hideLoading() {
        onError();
    }

    default void onOrderDetails(OrderItemV3 orderItemV3) {
        onItemLoaded(orderItemV3);
    }

    default void onSavingMeter(SavingMeterResponse savingMeterResponse) {
        onSavingsLoaded(savingMeterResponse);
    }
}
