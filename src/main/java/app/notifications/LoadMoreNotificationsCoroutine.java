/*
 * Handles each further page of transaction notifications after a 902 reply. It stores the returned
 * cursor on the view model, keeps only the items that carry order updates and posts that page's
 * list to the notifications LiveData. While both the kept list and the cursor are non-empty, it
 * requests the next page under the same code. Because the view model sends each 902 reply back
 * here, replies and requests form a loop.
 */
package app.notifications;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.MutableLiveData;

import api.ApiManager;
import network.ApiResponse;

import in.dmart.dataprovider.model.notificationpanel.NotificationData;
import in.dmart.dataprovider.model.notificationpanel.NotificationPanelResponse;

import java.util.ArrayList;
import java.util.List;

public final class LoadMoreNotificationsCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Reply handed over by onResponse; if it is null, the cursor becomes empty and a null list is
     * posted.
     */
    public final ApiResponse result;
    public final TransactionNotificationViewModel viewModel;

    public LoadMoreNotificationsCoroutine(ApiResponse apiResponse, TransactionNotificationViewModel transactionNotificationViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.result = apiResponse;
        this.viewModel = transactionNotificationViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Copies both captured fields into a fresh instance bound to the given continuation;
        // invoke runs the body on that copy.
        return new LoadMoreNotificationsCoroutine(this.result, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadMoreNotificationsCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming value is a failed result; the body has no suspension point, so
        // it runs once straight through.
        kotlin.ResultKt.throwOnFailure(obj);
        NotificationPanelResponse notificationPanelResponse = (NotificationPanelResponse) (this.result != null ? this.result.body : null);
        String next;
        // A missing body or a missing cursor both give an empty cursor, which ends the chain
        // below.
        if (notificationPanelResponse == null || (next = notificationPanelResponse.getNext()) == null) {
            next = "";
        }
        this.viewModel.nextPage = next;
        List<NotificationData> list = null;
        if (notificationPanelResponse != null) {
            Iterable dataItems = notificationPanelResponse.getDataItems();
            if (dataItems != null) {
                // Example: items [A with two updates, null, B with an empty update list] keep only
                // [A]; a null item list leaves list null rather than empty.
                list = new ArrayList<>();
                for (Object next2 : dataItems) {
                    NotificationData notificationData = (NotificationData) next2;
                    if (notificationData != null) {
                        List orderUpdates = notificationData.getOrderUpdates();
                        if (orderUpdates != null && !orderUpdates.isEmpty()) {
                            list.add(notificationData);
                        }
                    }
                }
            }
        }
        ((MutableLiveData) this.viewModel.notifications.getValue()).postValue(list);
        // The 902 chain stops when a page keeps no items or the cursor is empty.
        if (list != null && !list.isEmpty() && !this.viewModel.nextPage.isEmpty()) {
            // Passes the view model as the callback with code 902, so the reply re-enters
            // onResponse and launches another instance of this coroutine.
            ApiManager.fetchProductDetails(this.viewModel.searchText, this.viewModel.nextPage, this.viewModel.category, this.viewModel, 902);
        }
        return kotlin.Unit.INSTANCE;
    }
}
