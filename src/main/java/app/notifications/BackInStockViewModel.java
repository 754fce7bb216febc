package app.notifications;

import Oa.CoroutineLaunchKt;

import Oa.Dispatchers;

import app.coroutines.io.CoroutineContext;

import app.coroutines.io.IoDispatcher;

import app.splash.ProviderSupplier;

import la.ActivityBase;

import x5.ApiCallback;

import qa.CallbackWrapper;

import qa.Pair2;

import androidx.lifecycle.E_2;

import androidx.lifecycle.S_2;

import in.dmart.dataprovider.model.ErrorBody;

import rb.ApiResponse;

/**
 * Back-in-stock list state. The coroutines it launches read and write nextPage and query directly.
 */
public final class BackInStockViewModel extends ActivityBase implements ApiCallback {

    public String nextPage;
    public String query;

    public final CallbackWrapper isEmpty;
    public final CallbackWrapper hasItems;
    public final CallbackWrapper items;
    public final CallbackWrapper error;
    public final CallbackWrapper unreadBadge;

    public final String source;

    public BackInStockViewModel() {

        this.isEmpty = new CallbackWrapper(new ProviderSupplier(11));
        this.hasItems = new CallbackWrapper(new ProviderSupplier(12));
        this.items = new CallbackWrapper(new ProviderSupplier(13));
        this.error = new CallbackWrapper(new ProviderSupplier(14));
        this.unreadBadge = new CallbackWrapper(new ProviderSupplier(15));

        this.nextPage = "";
        this.query = "";
        this.source = "backinstock";
    }

    @Override
    public final void onFetchComplete(ApiResponse result, int eventType) {

        // Loading is cleared on every completion, including event types that are otherwise
        // ignored, such as 904.
        getLoading().i(Boolean.FALSE);

        // Event 901 is a first page and goes to the badge handler, and 902 is a later page and
        // goes to the items handler. Both run on the IO dispatcher in the view model's scope.
        if (eventType == 901) {
            CoroutineContext dispatcher = Dispatchers.a;
            CoroutineLaunchKt.r(S_2.g(this), IoDispatcher.c, new BackInStockBadgeCoroutine(result, this, null), 2);
        }
        else if (eventType == 902) {
            CoroutineContext dispatcher = Dispatchers.a;
            CoroutineLaunchKt.r(S_2.g(this), IoDispatcher.c, new BackInStockItemsCoroutine(result, this, null), 2);
        }
    }

    @Override
    public final void onError(ErrorBody error, int errorEventType) {
        // The event type is published with the error so observers can tell which request failed.
        getLoading().i(Boolean.FALSE);
        ((E_2) this.error.getValue()).i(new Pair2(error, errorEventType));
    }
}
