/*
 * Holds the state of the transaction notifications tab, whose category is "transaction".
 * reloadNotifications and markAsRead start coroutines on the main dispatcher within the view model
 * scope. Replies come back to onResponse, which clears loading and then hands 901 replies to
 * LoadNotificationsCoroutine and 902 replies to LoadMoreNotificationsCoroutine on IO. The
 * coroutines share nextPage and searchText: ReloadNotificationsCoroutine resets both, and
 * LoadMoreNotificationsCoroutine advances the cursor.
 */
package app.notifications;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import androidx.lifecycle.ViewModel;
import network.ApiCallback;
import app.splash.ProviderSupplier;
import kotlin.Lazy;
import network.ApiResponse;

import in.dmart.dataprovider.model.ErrorBody;

public final class TransactionNotificationViewModel extends ViewModel implements ApiCallback {
    /**
     * Cursor for the next page; LoadMoreNotificationsCoroutine overwrites it from each 902 reply,
     * and an empty value stops paging.
     */
    public String nextPage;
    public String searchText;
    public final String category;
    public final Lazy emptyState;
    public final Lazy hasItems;
    /**
     * LoadMoreNotificationsCoroutine casts this value to MutableLiveData and posts each filtered
     * page to it.
     */
    public final Lazy notifications;
    public final Lazy errorEvent;
    public final Lazy loadingState;

    public TransactionNotificationViewModel() {
        this.emptyState = kotlin.LazyKt.lazy(new ProviderSupplier(21));
        this.hasItems = kotlin.LazyKt.lazy(new ProviderSupplier(22));
        this.notifications = kotlin.LazyKt.lazy(new ProviderSupplier(23));
        this.errorEvent = kotlin.LazyKt.lazy(new ProviderSupplier(24));
        this.loadingState = kotlin.LazyKt.lazy(new ProviderSupplier(25));
        this.nextPage = "";
        this.searchText = "";
        this.category = "transaction";
    }

    /** True while a page is being requested; the tab's shimmer follows it. */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public final MutableLiveData<Boolean> getLoadingState() {
        return loading;
    }

    public final MutableLiveData<Boolean> getTransactionsLiveData() {
        return loading;
    }

    /** Loads the first page again for the given pincode. */
    public final void reloadNotifications(String pincode) {
        // Inside ReloadNotificationsCoroutine the argument becomes the search text, with null
        // turned into an empty string.
        launch(new ReloadNotificationsCoroutine(this, pincode, null));
    }

    /** Marks the notification's order updates read on the server. */
    public final void markAsRead(in.dmart.dataprovider.model.notificationpanel.NotificationData notification) {
        // MarkOrdersReadCoroutine sends the IDs of the notification's order updates, or the
        // notification's own ID when its update list is empty.
        launch(new MarkOrdersReadCoroutine(notification, this, null));
    }

    /** Starts one of this view model's steps on the main thread, in its scope. */
    private void launch(kotlin.jvm.functions.Function2 step) {
        // The main dispatcher is needed because ReloadNotificationsCoroutine calls setValue on the
        // loading LiveData.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, step);
    }

    @Override
    public final void onResponse(ApiResponse apiResponse, int requestCode) {
        // Clearing happens first, on every reply, before the request code picks a follow-up step.
        getLoadingState().setValue(Boolean.FALSE);
        if (requestCode != 901) {
            if (requestCode == 902) {
                kotlinx.coroutines.CoroutineScope scope = ViewModelKt.getViewModelScope(this);
                // read only for its static initialization
                kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadMoreNotificationsCoroutine(apiResponse, this, null));
            }
        } else {
            kotlinx.coroutines.CoroutineScope scope = ViewModelKt.getViewModelScope(this);
            // read only for its static initialization
            kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            // Only 901 and 902 start work; any other code just ends the loading state.
            BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadNotificationsCoroutine(apiResponse, this, null));
        }
    }

    @Override
    public final void onError(ErrorBody errorBody, int requestCode) {
        // Loading clears before the error and its code are published as a pair on errorEvent.
        getLoadingState().setValue(Boolean.FALSE);
        ((MutableLiveData) errorEvent.getValue()).setValue(new kotlin.Pair(errorBody, requestCode));
    }
}
