/*
 * Routes API replies into one of an OffersViewModel's LiveData holders, chosen by the mode fixed
 * at construction. Mode 0 handles the in-app nudge config, which is how FetchConfigCoroutine uses
 * it; mode 1 handles a save-for-later payload; any other mode handles a notification panel
 * response. Each branch gets the holder through getValue and calls setValue, so replies have to be
 * delivered on the main thread.
 */
package app.home;

import in.dmart.dataprovider.model.ErrorBody;
import in.dmart.dataprovider.model.inAppNudge.InAppNudgeConfigModel;
import in.dmart.dataprovider.model.notificationpanel.NotificationPanelResponse;
import in.dmart.dataprovider.model.saveforlater.GetSaveForLaterData;
import network.ApiCallback;
import network.ApiResponse;

public final class HomeDataCallback2 implements ApiCallback {
    public final int mode;
    public final OffersViewModel viewModel;

    public HomeDataCallback2(OffersViewModel offersViewModel, int i) {
        this.mode = i;
        this.viewModel = offersViewModel;
    }

    private void onErrorPrimary(ErrorBody value, int code) {
    }

    private void onErrorSecondary(ErrorBody value, int code) {
    }

    @Override
    public final void onError(ErrorBody value, int code) {
        // Only mode 0 reacts to errors: it stores the ErrorBody itself in the wishlist holder.
        // Every other mode drops the error.
        switch (this.mode) {
            case 0:
                ((androidx.lifecycle.MutableLiveData) this.viewModel.wishlist.getValue()).setValue(value);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onResponse(ApiResponse apiResponse, int code) {
        switch (this.mode) {
            case 0:
                // Mode 0 publishes only a non-null body, so a null reply leaves the previous
                // orderHistory value in place.
                if ((apiResponse != null ? (InAppNudgeConfigModel) apiResponse.body : null) != null) {
                    OffersViewModel offersViewModel = this.viewModel;
                    ((androidx.lifecycle.MutableLiveData) offersViewModel.orderHistory.getValue()).setValue(apiResponse.body);
                    return;
                }
                return;
            case 1:
                ((androidx.lifecycle.MutableLiveData) this.viewModel.payments.getValue()).setValue(apiResponse != null ? (GetSaveForLaterData) apiResponse.body : null);
                return;
            default:
                // Any mode other than 0 and 1, e.g. 2, lands here; as in mode 0, a null body is
                // ignored.
                if ((apiResponse != null ? (NotificationPanelResponse) apiResponse.body : null) != null) {
                    ((androidx.lifecycle.MutableLiveData) this.viewModel.addresses.getValue()).setValue(apiResponse.body);
                    return;
                }
                return;
        }
    }
}
