/*
 * API callback that writes replies into an OffersViewModel, choosing the target holder by mode.
 * Mode 0 stores the offer data body in cartSummary even when it is null. Any other mode stores a
 * notification panel response in addresses, but only when the body is present. Errors are ignored
 * in every mode.
 */
package app.home;

import in.dmart.dataprovider.model.ErrorBody;
import in.dmart.dataprovider.model.notificationpanel.NotificationPanelResponse;
import in.dmart.dataprovider.model.offerData.OfferDataResponse;
import network.ApiCallback;
import network.ApiResponse;

public final class OfferDataCallback implements ApiCallback {
    public final int mode;
    public final OffersViewModel viewModel;

    public OfferDataCallback(OffersViewModel offersViewModel, int i) {
        this.mode = i;
        this.viewModel = offersViewModel;
    }

    private void onErrorPrimary(ErrorBody value, int code) {
    }

    private void onErrorSecondary(ErrorBody value, int code) {
    }

    @Override
    public final void onError(ErrorBody value, int code) {
        switch (this.mode) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onResponse(ApiResponse apiResponse, int code) {
        switch (this.mode) {
            case 0:
                ((androidx.lifecycle.MutableLiveData) this.viewModel.cartSummary.getValue()).setValue(apiResponse != null ? (OfferDataResponse) apiResponse.body : null);
                return;
            default:
                if ((apiResponse != null ? (NotificationPanelResponse) apiResponse.body : null) != null) {
                    ((androidx.lifecycle.MutableLiveData) this.viewModel.addresses.getValue()).setValue(apiResponse.body);
                    return;
                }
                return;
        }
    }
}
