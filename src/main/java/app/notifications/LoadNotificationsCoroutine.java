package app.notifications;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.MutableLiveData;

import api.ApiManager;
import app.errors.AppUtils;
import network.ApiResponse;

import in.dmart.dataprovider.model.notificationpanel.NotificationData;
import in.dmart.dataprovider.model.notificationpanel.NotificationPanelResponse;
import in.dmart.dataprovider.model.notificationpanel.NotificationUpdateBody;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the first-page reply (901). It updates counts, stores the next cursor and marks the
 * badge read when anything is unread. It then posts the filtered items and requests the following
 * page.
 */
public final class LoadNotificationsCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final ApiResponse result;
    public final TransactionNotificationViewModel viewModel;

    public LoadNotificationsCoroutine(ApiResponse apiResponse, TransactionNotificationViewModel transactionNotificationViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.result = apiResponse;
        this.viewModel = transactionNotificationViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new LoadNotificationsCoroutine(this.result, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadNotificationsCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean z = false;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        NotificationPanelResponse notificationPanelResponse = (NotificationPanelResponse) (this.result != null ? this.result.body : null);
        AppUtils.updateNotificationCounts(notificationPanelResponse);
        String next;
        // A missing response or cursor leaves nextPage as "".
        if (notificationPanelResponse == null || (next = notificationPanelResponse.getNext()) == null) {
            next = "";
        }
        this.viewModel.nextPage = next;
        // Only a positive count marks the badge. "3" marks it, while "0", "", "abc" and " 3 " do
        // not. " 3 " passes the trimmed blank check, but the untrimmed text is parsed and the
        // exception yields false.
        try {
            String transactionTotalUnread = notificationPanelResponse != null ? notificationPanelResponse.getTransactionTotalUnread() : null;
            String trim = transactionTotalUnread != null ? kotlin.text.StringsKt.trim((CharSequence) transactionTotalUnread).toString() : null;
            if (trim != null && trim.length() != 0) {
                String unread = notificationPanelResponse != null ? notificationPanelResponse.getTransactionTotalUnread() : null;
                z = (unread != null ? Integer.parseInt(unread) : 0) > 0;
            } else {
                z = false;
            }
        } catch (Exception e) {
            z = false;
        }
        if (z) {
            // there are unread transactions: mark the badge as read
            ApiManager.updateNotificationPanel(new NotificationUpdateBody("badge", "READ", null, null, this.viewModel.category), this.viewModel, 904);
        }
        Iterable dataItems = notificationPanelResponse != null ? notificationPanelResponse.getDataItems() : null;
        List<NotificationData> list = null;
        // Only notifications with at least one order update are shown. Null entries and null or
        // empty update lists are dropped.
        if (dataItems != null) {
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
        // An empty result, including a null response, sets emptyState only. hasItems and the
        // posted list keep their previous values.
        if (list == null || list.isEmpty()) {
            ((MutableLiveData) this.viewModel.emptyState.getValue()).postValue(true);
        } else {
            ((MutableLiveData) this.viewModel.emptyState.getValue()).postValue(false);
            ((MutableLiveData) this.viewModel.hasItems.getValue()).postValue(Boolean.TRUE);
            // The same filter is run again on the response to build the list that is posted.
            Iterable dataItems2 = notificationPanelResponse != null ? notificationPanelResponse.getDataItems() : null;
            List arrayList2 = null;
            if (dataItems2 != null) {
                arrayList2 = new ArrayList();
                for (Object next3 : dataItems2) {
                    NotificationData notificationData2 = (NotificationData) next3;
                    if (notificationData2 != null) {
                        List orderUpdates2 = notificationData2.getOrderUpdates();
                        if (orderUpdates2 != null && !orderUpdates2.isEmpty()) {
                            arrayList2.add(notificationData2);
                        }
                    }
                }
            }
            ((MutableLiveData) this.viewModel.notifications.getValue()).postValue(arrayList2);
            // Requests the next page right away with the cursor just stored, unless it is empty. Its
            // 902 reply goes to LoadMoreNotificationsCoroutine.
            if (!next.isEmpty()) {
                ApiManager.fetchProductDetails(this.viewModel.searchText, this.viewModel.nextPage, this.viewModel.category, this.viewModel, 902);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
