package app.home;

import in.dmart.dataprovider.model.ErrorBody;
import in.dmart.dataprovider.model.notificationpanel.NotificationPanelResponse;
import in.dmart.dataprovider.model.offerData.OfferDataResponse;
import network.ApiCallback;

/**
 * Mode 0 posts offer data to cartSummary. Any other mode posts notification panel data to
 * addresses.
 */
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
        // Errors are ignored in every mode, so both holders keep their previous value when a call
        // fails.
        switch (this.mode) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onSuccess(rb.P_2 apiResponse, int code) {
        switch (this.mode) {
            case 0:
                ((androidx.lifecycle.E_2) this.viewModel.cartSummary.getValue()).i(apiResponse != null ? (OfferDataResponse) apiResponse.b : null);
                return;
            default:
                // Only a non-null body is posted.
                if ((apiResponse != null ? (NotificationPanelResponse) apiResponse.b : null) != null) {
                    ((androidx.lifecycle.E_2) this.viewModel.addresses.getValue()).i(apiResponse.b);
                    return;
                }
                return;
        }
    }
}
