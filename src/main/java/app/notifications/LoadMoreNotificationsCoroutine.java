package app.notifications;

import Da.p_2;

import Oa.x_2;

import androidx.lifecycle.E_2;

import api.ApiManager;
import rb.P_2;

import in.dmart.dataprovider.model.notificationpanel.NotificationData;
import in.dmart.dataprovider.model.notificationpanel.NotificationPanelResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles next-page replies (902). It advances the cursor, posts the filtered items and keeps
 * requesting while pages yield items.
 */
public final class LoadMoreNotificationsCoroutine extends wa.i_2 implements p_2 {
    public final P_2 result;
    public final TransactionNotificationViewModel viewModel;

    public LoadMoreNotificationsCoroutine(P_2 apiResponse, TransactionNotificationViewModel transactionNotificationViewModel, ua.c_2 continuation) {
        super(2, continuation);
        this.result = apiResponse;
        this.viewModel = transactionNotificationViewModel;
    }

    @Override
    public final ua.c_2 create(Object obj, ua.c_2 continuation) {
        return new LoadMoreNotificationsCoroutine(this.result, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadMoreNotificationsCoroutine) create((x_2) obj, (ua.c_2) obj2)).invokeSuspend(qa.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        va.a_2 coroutineSingletons = va.a_2.COROUTINE_SUSPENDED;
        D0.b_2.g1(obj);
        NotificationPanelResponse notificationPanelResponse = (NotificationPanelResponse) (this.result != null ? this.result.b : null);
        String next;
        // A missing response or cursor leaves nextPage as "".
        if (notificationPanelResponse == null || (next = notificationPanelResponse.getNext()) == null) {
            next = "";
        }
        this.viewModel.nextPage = next;
        // The list stays null when the response or its items are null, and that null is posted to
        // notifications as is.
        List<NotificationData> list = null;
        if (notificationPanelResponse != null) {
            Iterable dataItems = notificationPanelResponse.getDataItems();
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
        }
        ((E_2) this.viewModel.notifications.getValue()).j(list);
        // The 902 chain stops only when a page keeps no items. A non-empty page with an empty
        // cursor still sends another request with "" as the page.
        if (list != null && !list.isEmpty()) {
            ApiManager.fetchProductDetails(this.viewModel.searchText, this.viewModel.nextPage, this.viewModel.category, this.viewModel, 902);
        }
        return qa.l_2.a;
    }
}
