/*
 * Holds the state of the marketing notifications tab and routes server replies to background
 * steps. Requests carry this object as the callback, and onResponse clears the loading flag. It
 * then hands 901 replies to MarketingBadgeCoroutine and 902 replies to NotificationItemsCoroutine
 * on the IO dispatcher. onError publishes the error together with its code. nextPage and
 * searchText are shared mutable state that every page request reads.
 */
package app.notifications;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import api.ApiManager;
import androidx.lifecycle.ViewModel;
import network.ApiCallback;
import app.pref.SharedPrefs;
import app.splash.ProviderSupplier;
import kotlin.Lazy;
import network.ApiResponse;

import in.dmart.dataprovider.model.ErrorBody;
import in.dmart.dataprovider.model.login.receive.LoginData;

public final class MarketingNotificationViewModel extends ViewModel implements ApiCallback {
    /**
     * Paging cursor sent with each request; empty means the first page.
     */
    public String nextPage;
    public String searchText;
    public final String category;
    /**
     * Each Lazy builds its value from a ProviderSupplier on first access; onError casts
     * errorEvent's value to MutableLiveData.
     */
    public final Lazy emptyState;
    public final Lazy hasItems;
    public final Lazy notifications;
    public final Lazy errorEvent;
    public final Lazy loadingState;

    public MarketingNotificationViewModel() {
        this.emptyState = kotlin.LazyKt.lazy(new ProviderSupplier(16));
        this.hasItems = kotlin.LazyKt.lazy(new ProviderSupplier(17));
        this.notifications = kotlin.LazyKt.lazy(new ProviderSupplier(18));
        this.errorEvent = kotlin.LazyKt.lazy(new ProviderSupplier(19));
        this.loadingState = kotlin.LazyKt.lazy(new ProviderSupplier(20));
        this.nextPage = "";
        this.searchText = "";
        this.category = "marketing";
    }

    public final void fetchNotifications() {
        // Stored login data decides the path. Without it, the inbox page is requested directly;
        // with it, the request goes through fetchProductDetails. Both paths use code 902 with the
        // current cursor and search text.
        LoginData LoginData = (LoginData) SharedPrefs.getObject("logindata", "logindata", LoginData.class);
        if (LoginData == null) {
            ApiManager.enqueueCall(ApiManager.getApi(false).getNotificationInboxPage("details", "30", this.nextPage, this.searchText, category), this, 902);
            return;
        }
        ApiManager.fetchProductDetails(this.searchText, this.nextPage, category, this, 902);
    }

    /** True while a page is being requested; the tab's shimmer follows it. */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    /**
     * Backed by the loading field; onResponse and onError clear the flag through this getter.
     */
    public final MutableLiveData<Boolean> getLoadingState() {
        return loading;
    }

    public final MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public final MutableLiveData<Boolean> getNotificationsFlow() {
        return loading;
    }

    /** Loads the first page for the given pincode. */
    public final void fetchNotifications(String pincode) {
        // Runs LoginCheckCoroutine on the main dispatcher in the view model scope, so it is
        // cancelled when the view model is cleared.
        launch(new LoginCheckCoroutine(this, pincode, null));
    }

    /** Marks the notification read on the server. */
    public final void markAsRead(in.dmart.dataprovider.model.notificationpanel.NotificationData notification) {
        // NotificationReadCoroutine receives the notification and this view model.
        launch(new NotificationReadCoroutine(notification, this, null));
    }

    /** Starts one of this view model's steps on the main thread, in its scope. */
    private void launch(kotlin.jvm.functions.Function2 step) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, step);
    }

    @Override
    public final void onResponse(ApiResponse apiResponse, int requestCode) {
        // Loading is cleared before the code is checked, so it also clears for codes other than
        // 901 and 902, which start no further work.
        getLoadingState().setValue(Boolean.FALSE);
        if (requestCode != 901) {
            if (requestCode == 902) {
                kotlinx.coroutines.CoroutineScope scope = ViewModelKt.getViewModelScope(this);
                // read only for its static initialization
                kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                // Handling runs on the IO dispatcher; the launched coroutine gets the raw response
                // and this view model.
                BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new NotificationItemsCoroutine(apiResponse, this, null));
            }
        } else {
            kotlinx.coroutines.CoroutineScope scope = ViewModelKt.getViewModelScope(this);
            // read only for its static initialization
            kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new MarketingBadgeCoroutine(apiResponse, this, null));
        }
    }

    @Override
    public final void onError(ErrorBody errorBody, int requestCode) {
        // The error is published after loading clears and is paired with its request code, so
        // observers can tell which request failed.
        getLoadingState().setValue(Boolean.FALSE);
        ((MutableLiveData) errorEvent.getValue()).setValue(new kotlin.Pair(errorBody, requestCode));
    }
}
