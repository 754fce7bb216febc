/*
 * Processes the first back-in-stock page (event 901) on the IO dispatcher. It passes the response
 * body to AppUtils.updateNotificationCounts and stores the next cursor in the view model. When the
 * back-in-stock unread total is a positive number, it marks the badge read on the server. It then
 * publishes the empty flag and, for a non-empty page, the has-items flag and the items, and
 * requests the next page. A null result or body is treated as an empty page with no cursor.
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

public final class BackInStockBadgeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ApiResponse result;
    public final BackInStockViewModel viewModel;

    public BackInStockBadgeCoroutine(ApiResponse result, BackInStockViewModel viewModel, Continuation completion) {
        // Arity 2 matches Function2; completion is null when the view model builds this, and
        // launch supplies the real one through create.
        super(2, completion);
        this.result = result;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is ignored; the copy carries the same result and view model.
        return new BackInStockBadgeCoroutine(result, viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The body runs straight through on the fresh copy without suspending, and Unit is always
        // returned.
        BackInStockBadgeCoroutine n = (BackInStockBadgeCoroutine) create((CoroutineScope) scope, (Continuation) completion);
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

        // A null result, body or cursor all give the empty string, which later stops paging.
        String next = body == null || body.getNext() == null
                ? ""
                : body.getNext();

        // Stored before any request, because the 902 request reads viewModel.nextPage.
        viewModel.nextPage = next;

        boolean shouldUpdate = false;

        try {

            String unread =
                    body != null && body.getBackInStockTotalUnread() != null
                            ? StringUtils.trim(body.getBackInStockTotalUnread())
                            : null;

            // The trimmed text only gates the parse: "3" sets the flag and "0" leaves it false.
            // Text that parseInt rejects, including text with surrounding spaces since the parse
            // uses the untrimmed value, throws, is swallowed and leaves it false.
            if (unread != null && unread.length() != 0) {

                shouldUpdate =
                        (body != null && body.getBackInStockTotalUnread() != null)
                                ? Integer.parseInt(body.getBackInStockTotalUnread()) > 0
                                : false;
            }

        } catch (Exception ignored) {}

        if (shouldUpdate) {

            // Marks the badge read for this source; the reply returns to the view model as event
            // 904, for which onResponse only clears loading.
            NotificationUpdateBody updateBody = new NotificationUpdateBody(
                    "badge",
                    "READ",
                    null,
                    null,
                    viewModel.source
            );

            ApiManager.updateNotificationPanel(
                    updateBody,
                    viewModel,
                    904
            );
        }

        Collection<NotificationData> items =
                (body != null && body.getDataItems() != null)
                        ? ListUtils.h0(body.getDataItems())
                        : null;

        // postValue is used because this runs off the main thread; the empty flag is posted for
        // every response, the other values only when items exist.
        boolean isEmpty = items == null || items.isEmpty();

        ((MutableLiveData) viewModel.isEmpty.getValue()).postValue(isEmpty);

        if (!isEmpty) {

            ((MutableLiveData) viewModel.hasItems.getValue()).postValue(Boolean.TRUE);

            // Built again from the body, so it holds the same data items that were checked above.
            Collection<NotificationData> list =
                    (body != null && body.getDataItems() != null)
                            ? ListUtils.h0(body.getDataItems())
                            : null;

            ((MutableLiveData) viewModel.items.getValue()).postValue(list);

            // Requests the following page with the stored cursor, unless it is empty, as event 902,
            // which BackInStockItemsCoroutine handles.
            if (!next.isEmpty()) {
                ApiManager.fetchProductDetails(
                        viewModel.query,
                        viewModel.nextPage,
                        viewModel.source,
                        viewModel,
                        902
                );
            }
        }

        return Unit.INSTANCE;
    }
}
