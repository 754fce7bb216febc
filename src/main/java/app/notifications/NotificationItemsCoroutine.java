package app.notifications;

import Da.Function2;

import Oa.CoroutineScope;

import coroutine.internal.ArityLambda;

import qa.Unit;

import ua.Continuation2;

import va.CoroutineSingletons;

import app.errors.AppUtils;

import app.readonly.ListUtils;

import rb.ApiResponse;

import androidx.lifecycle.E_2;

import in.dmart.dataprovider.model.notificationpanel.NotificationData;
import in.dmart.dataprovider.model.notificationpanel.NotificationPanelResponse;

import java.util.Collection;

/**
 * Handles later marketing pages. It updates the cursor, publishes the page and keeps fetching
 * while pages are non-empty.
 */
public final class NotificationItemsCoroutine extends ArityLambda implements Function2 {
    public final ApiResponse result;
    public final MarketingNotificationViewModel viewModel;

    public NotificationItemsCoroutine(ApiResponse result, MarketingNotificationViewModel viewModel, Continuation2 completion) {
        super(2, completion);
        this.result = result;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new NotificationItemsCoroutine(result, viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        NotificationItemsCoroutine n = (NotificationItemsCoroutine) create((CoroutineScope) scope, (Continuation2) completion);
        Unit unit = Unit.a;

        n.invokeSuspend(unit);

        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        AppUtils.throwIfFailure(object);

        ApiResponse r = this.result;

        NotificationPanelResponse body =
                r != null ? (NotificationPanelResponse) r.b : null;

        // A missing cursor is stored as empty rather than null.
        String next = body == null || body.getNext() == null
                ? ""
                : body.getNext();

        viewModel.nextPage = next;

        // Null is published when the body or its items are missing.
        Collection<NotificationData> notifications =
                (body != null && body.getDataItems() != null)
                        ? ListUtils.h0(body.getDataItems())
                        : null;

        ((E_2) viewModel.notifications.getValue()).j(notifications);

        // Fetching stops once a page is empty or missing, which ends the paging chain.
        if (notifications != null && !notifications.isEmpty()) {
            viewModel.fetchNotifications();
        }

        return Unit.a;
    }
}
