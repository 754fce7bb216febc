/*
 * Processes the first page of marketing notifications (event 901) for
 * MarketingNotificationViewModel. It passes the body to AppUtils.updateNotificationCounts and
 * stores the next cursor. When the marketing unread total parses to a positive number, it marks
 * the marketing badge read on the server. It publishes the empty flag and, for a non-empty page,
 * the has-items flag and the notifications, then asks the view model for the next page. A null
 * result or body is handled as an empty page with no cursor.
 */
package app.notifications;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.errors.AppUtils;

import api.ApiManager;

import app.readonly.ListUtils;

import app.text.StringUtils;

import network.ApiResponse;

import androidx.lifecycle.MutableLiveData;

import in.dmart.dataprovider.model.notificationpanel.NotificationData;
import in.dmart.dataprovider.model.notificationpanel.NotificationPanelResponse;
import in.dmart.dataprovider.model.notificationpanel.NotificationUpdateBody;

import java.util.Collection;

public final class MarketingBadgeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ApiResponse result;
    public final MarketingNotificationViewModel viewModel;

    public MarketingBadgeCoroutine(ApiResponse result, MarketingNotificationViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.result = result;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is ignored; the copy keeps the same result and view model.
        return new MarketingBadgeCoroutine(result, viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        MarketingBadgeCoroutine n = (MarketingBadgeCoroutine) create((CoroutineScope) scope, (Continuation) completion);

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

        app.errors.AppUtils.updateNotificationCounts(body);

        // A missing result, body or cursor becomes the empty string, which stops paging.
        String next = body == null || body.getNext() == null
                ? ""
                : body.getNext();

        // Stored before fetchNotifications can be called below.
        viewModel.nextPage = next;

        boolean shouldUpdate = false;

        try {

            String unread =
                    body != null && body.getMarketingTotalUnread() != null
                            ? StringUtils.trim(body.getMarketingTotalUnread())
                            : null;

            // The trimmed text only gates the parse: "2" sets the flag and "0" leaves it false. A
            // value that parseInt rejects throws, is swallowed and leaves the flag false.
            if (unread != null && unread.length() != 0) {

                shouldUpdate =
                        body != null && body.getMarketingTotalUnread() != null
                                ? Integer.parseInt(body.getMarketingTotalUnread()) > 0
                                : false;
            }

        } catch (Exception ignored) {}

        if (shouldUpdate) {

            // Badge-read update for the view model's category, sent as event 904 with the view
            // model as callback.
            NotificationUpdateBody updateBody = new NotificationUpdateBody(
                    "badge",
                    "READ",
                    null,
                    null,
                    viewModel.category
            );

            ApiManager.updateNotificationPanel(
                    updateBody,
                    viewModel,
                    904
            );
        }

        Collection<NotificationData> notifications =
                (body != null && body.getDataItems() != null)
                        ? ListUtils.h0(body.getDataItems())
                        : null;

        // A null or empty list posts true to emptyState and publishes nothing else.
        boolean isEmpty = notifications == null || notifications.isEmpty();

        ((MutableLiveData) viewModel.emptyState.getValue()).postValue(isEmpty);

        if (!isEmpty) {

            ((MutableLiveData) viewModel.hasItems.getValue()).postValue(Boolean.TRUE);

            // Built again from the body, so it holds the same items checked above.
            Collection<NotificationData> list =
                    (body != null && body.getDataItems() != null)
                            ? ListUtils.h0(body.getDataItems())
                            : null;

            ((MutableLiveData) viewModel.notifications.getValue()).postValue(list);

            // Paging continues only after a non-empty first page with a next cursor.
            if (!next.isEmpty()) {
                viewModel.fetchNotifications();
            }
        }

        return Unit.INSTANCE;
    }
}
