package app.notifications;

import Da.p_2;

import Oa.x_2;

import androidx.lifecycle.E_2;

import api.ApiManager;
import app.errors.AppUtils;
import rb.P_2;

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
public final class LoadNotificationsCoroutine extends wa.i_2 implements p_2 {
    public final P_2 result;
    public final TransactionNotificationViewModel viewModel;

    public LoadNotificationsCoroutine(P_2 apiResponse, TransactionNotificationViewModel transactionNotificationViewModel, ua.c_2 continuation) {
        super(2, continuation);
        this.result = apiResponse;
        this.viewModel = transactionNotificationViewModel;
    }

    @Override
    public final ua.c_2 create(Object obj, ua.c_2 continuation) {
        return new LoadNotificationsCoroutine(this.result, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadNotificationsCoroutine) create((x_2) obj, (ua.c_2) obj2)).invokeSuspend(qa.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean z = false;
        va.a_2 coroutineSingletons = va.a_2.COROUTINE_SUSPENDED;
        D0.b_2.g1(obj);
        NotificationPanelResponse notificationPanelResponse = (NotificationPanelResponse) (this.result != null ? this.result.b : null);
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
            String trim = transactionTotalUnread != null ? Ma.f_2.R0(transactionTotalUnread).toString() : null;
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
            ApiManager.updateNotificationPanel(new NotificationUpdateBody("badge", "READ", null, null, this.viewModel.category, 12, null), this.viewModel, 904);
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
            ((E_2) this.viewModel.emptyState.getValue()).j(true);
        } else {
            ((E_2) this.viewModel.emptyState.getValue()).j(false);
            ((E_2) this.viewModel.hasItems.getValue()).j(Boolean.TRUE);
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
            ((E_2) this.viewModel.notifications.getValue()).j(arrayList2);
            // Requests the next page right away with the cursor just stored. Its 902 reply goes to
            // LoadMoreNotificationsCoroutine.
            ApiManager.fetchProductDetails(this.viewModel.searchText, this.viewModel.nextPage, this.viewModel.category, this.viewModel, 902);
        }
        return qa.l_2.a;
    }
}
