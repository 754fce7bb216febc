/*
 * Holds the back-in-stock list state and serves as the ApiCallback for its requests. Its public
 * actions launch coroutine steps in viewModelScope on the main dispatcher. onResponse clears
 * loading, then starts BackInStockBadgeCoroutine for event 901 (first page) or
 * BackInStockItemsCoroutine for event 902 (later pages) on the IO dispatcher. Those steps read and
 * write nextPage and query here and publish through the lazily created LiveData fields. Errors
 * reach the error LiveData as an (error, event type) pair.
 */
package app.notifications;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.Dispatchers;

import kotlin.coroutines.CoroutineContext;


import app.splash.ProviderSupplier;

import androidx.lifecycle.ViewModel;

import network.ApiCallback;

import kotlin.Lazy;

import kotlin.Pair;

import androidx.lifecycle.MutableLiveData;

import androidx.lifecycle.ViewModelKt;

import in.dmart.dataprovider.model.ErrorBody;

import network.ApiResponse;

public final class BackInStockViewModel extends ViewModel implements ApiCallback {

    /**
     * Cursor for the next page; when it is empty, no further page is requested.
     */
    public String nextPage;
    /**
     * Search text that every later 902 request reuses.
     */
    public String query;

    /**
     * Each LiveData is created by its ProviderSupplier on the first getValue; callers cast the
     * result to MutableLiveData.
     */
    public final Lazy isEmpty;
    public final Lazy hasItems;
    public final Lazy items;
    public final Lazy error;
    public final Lazy unreadBadge;

    /**
     * Sent as the source on every list request and read update for this list.
     */
    public final String source;

    public BackInStockViewModel() {

        this.isEmpty = kotlin.LazyKt.lazy(new ProviderSupplier(11));
        this.hasItems = kotlin.LazyKt.lazy(new ProviderSupplier(12));
        this.items = kotlin.LazyKt.lazy(new ProviderSupplier(13));
        this.error = kotlin.LazyKt.lazy(new ProviderSupplier(14));
        this.unreadBadge = kotlin.LazyKt.lazy(new ProviderSupplier(15));

        this.nextPage = "";
        this.query = "";
        this.source = "backinstock";
    }

    /** True while a page is being requested; the tab's shimmer follows it. */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public final MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public final MutableLiveData<Boolean> emptyState() {
        return loading;
    }

    public final Lazy getCartCount() {
        return isEmpty;
    }

    /** Loads the first page for the given pincode. */
    public final void fetchBackInStockItems(String pincode) {
        // The argument becomes the search query, and null is treated as empty.
        launch(new BackInStockSearchCoroutine(this, pincode, null));
    }

    /** Marks the notification read on the server. */
    public final void markAsRead(in.dmart.dataprovider.model.notificationpanel.NotificationData notification) {
        launch(new BackInStockReadCoroutine(notification, this, null));
    }

    /** Starts one of this view model's steps on the main thread, in its scope. */
    private void launch(kotlin.jvm.functions.Function2 step) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, step);
    }

    @Override
    public final void onResponse(ApiResponse result, int eventType) {

        // Loading is cleared for every event, including 904 badge updates, before the event is
        // dispatched.
        getLoading().setValue(Boolean.FALSE);

        // Other event types need nothing beyond clearing loading.
        if (eventType == 901) {
            CoroutineContext dispatcher = Dispatchers.getDefault();
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new BackInStockBadgeCoroutine(result, this, null));
        }
        else if (eventType == 902) {
            CoroutineContext dispatcher = Dispatchers.getDefault();
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new BackInStockItemsCoroutine(result, this, null));
        }
    }

    @Override
    public final void onError(ErrorBody error, int errorEventType) {
        // An error on any event ends loading, and observers receive the error body together with
        // its event type.
        getLoading().setValue(Boolean.FALSE);
        ((MutableLiveData) this.error.getValue()).setValue(new Pair(error, errorEventType));
    }
}
