/*
 * Handles a later page of marketing notifications. It stores the response's next cursor on
 * MarketingNotificationViewModel, posts the page to the notifications LiveData and asks the view
 * model for the following page while pages keep arriving. A null result or body is handled as an
 * empty page with no cursor.
 */
package app.notifications;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.errors.AppUtils;

import app.readonly.ListUtils;

import network.ApiResponse;

import androidx.lifecycle.MutableLiveData;

import in.dmart.dataprovider.model.notificationpanel.NotificationData;
import in.dmart.dataprovider.model.notificationpanel.NotificationPanelResponse;

import java.util.Collection;

public final class NotificationItemsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ApiResponse result;
    public final MarketingNotificationViewModel viewModel;

    public NotificationItemsCoroutine(ApiResponse result, MarketingNotificationViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.result = result;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is ignored; the copy keeps the same result and view model.
        return new NotificationItemsCoroutine(result, viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        NotificationItemsCoroutine n = (NotificationItemsCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;

        n.invokeSuspend(unit);

        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        AppUtils.throwIfFailure(object);

        ApiResponse r = this.result;

        NotificationPanelResponse body =
                r != null ? (NotificationPanelResponse) r.body : null;

        // A missing cursor becomes the empty string.
        String next = body == null || body.getNext() == null
                ? ""
                : body.getNext();

        // Stored before fetchNotifications can be called below.
        viewModel.nextPage = next;

        // The page is posted even when null or empty, so observers may receive null; postValue
        // allows this to run on any thread.
        Collection<NotificationData> notifications =
                (body != null && body.getDataItems() != null)
                        ? ListUtils.h0(body.getDataItems())
                        : null;

        ((MutableLiveData) viewModel.notifications.getValue()).postValue(notifications);

        // Fetching stops once a page is empty or missing, or has no next cursor, which ends the paging chain.
        if (notifications != null && !notifications.isEmpty() && !next.isEmpty()) {
            viewModel.fetchNotifications();
        }

        return Unit.INSTANCE;
    }
}
