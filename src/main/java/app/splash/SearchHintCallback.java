/*
 * Serves as both an API callback and a cart response listener during splash. Every outcome counts
 * down SplashImageCache.lastCode once and runs onDone when the count reaches 0. Only the search
 * hint response carries data: a non-null body is saved as JSON in SharedPrefs under the search
 * hint key. Both error callbacks and cart success only count down.
 */
package app.splash;

import app.pref.SharedPrefs;
import cart.callback.CartResponseListener;
import in.dmart.dataprovider.model.ErrorBody;
import in.dmart.dataprovider.model.cart.CartResponse;
import in.dmart.dataprovider.model.searchhint.SearchHintData;
import network.ApiCallback;
import network.ApiResponse;

public final class SearchHintCallback implements ApiCallback, CartResponseListener {
    public final SplashCallsDoneAction onDone;

    public SearchHintCallback(SplashCallsDoneAction splashCallsDoneAction) {
        this.onDone = splashCallsDoneAction;
    }

    @Override
    public void onError(ErrorBody value, int code) {
        SplashCallsDoneAction action = this.onDone;
        int i = SplashImageCache.lastCode - 1;
        SplashImageCache.lastCode = i;
        if (i == 0) {
            action.invoke();
        }
    }

    @Override
    public void onError(String value) {
        SplashCallsDoneAction action = this.onDone;
        int i = SplashImageCache.lastCode - 1;
        SplashImageCache.lastCode = i;
        if (i == 0) {
            action.invoke();
        }
    }

    @Override
    public void onSuccess(CartResponse value) {
        SplashCallsDoneAction action = this.onDone;
        int i = SplashImageCache.lastCode - 1;
        SplashImageCache.lastCode = i;
        if (i == 0) {
            action.invoke();
        }
    }

    @Override
    public void onResponse(ApiResponse apiResponse, int code) {
        SearchHintData searchHintData = apiResponse != null ? (SearchHintData) apiResponse.body : null;
        // A missing body or a Gson failure leaves the previously stored hints in place and still
        // counts down, so a bad reply cannot stall the splash.
        if (searchHintData != null) {
            try {
                SharedPrefs.putString("keySearchHintResponse", new com.google.gson.Gson().toJson(searchHintData));
            } catch (Exception ignored) {
            }
        }
        SplashCallsDoneAction action = this.onDone;
        int i = SplashImageCache.lastCode - 1;
        SplashImageCache.lastCode = i;
        if (i == 0) {
            action.invoke();
        }
    }
}
