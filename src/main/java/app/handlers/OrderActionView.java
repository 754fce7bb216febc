package app.handlers;

import in.dmart.dataprovider.model.orders.OrderItemV3;
import in.dmart.dataprovider.model.savingmeter.SavingMeterResponse;

/**
 * Screen side of OrderActionHandler; callers null-check it before each call.
 */
public interface OrderActionView {
    void onError();

    void onItemLoaded(OrderItemV3 orderItemV3);

    void onLoadingStarted();

    void onSavingsLoaded(SavingMeterResponse savingMeterResponse);
}
