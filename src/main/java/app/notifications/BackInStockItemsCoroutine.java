/*
 * Runs on the IO dispatcher after each 902 response and shares nextPage, query and source with
 * BackInStockViewModel. Unlike the first-page step, it leaves notification counts, the badge and
 * the empty and has-items flags untouched.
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

import network.ApiResponse;

import androidx.lifecycle.MutableLiveData;

import in.dmart.dataprovider.model.notificationpanel.NotificationData;
import in.dmart.dataprovider.model.notificationpanel.NotificationPanelResponse;

import java.util.Collection;

/**
 * Handles later pages (event 902). It updates the cursor, publishes the page and keeps requesting
 * while pages come back non-empty with a next cursor.
 */
public final class BackInStockItemsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ApiResponse result;
    public final BackInStockViewModel viewModel;

    /**
     * onResponse builds this with a null completion; launch gives the real continuation through
     * create.
     */
    public BackInStockItemsCoroutine(ApiResponse result, BackInStockViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.result = result;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new BackInStockItemsCoroutine(result, viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The body runs straight through without suspending, and invoke always returns Unit.
        BackInStockItemsCoroutine n = (BackInStockItemsCoroutine) create((CoroutineScope) scope, (Continuation) completion);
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

        // A null result, body or cursor all yield an empty cursor, which ends the chain.
        String next = body == null || body.getNext() == null
                ? ""
                : body.getNext();

        // Written before the request below, which reads it back as the page cursor.
        viewModel.nextPage = next;

        // The page is posted even when null or empty, so observers of items may receive null;
        // postValue hands it to the main thread.
        Collection<NotificationData> items =
                (body != null && body.getDataItems() != null)
                        ? ListUtils.h0(body.getDataItems())
                        : null;

        ((MutableLiveData) viewModel.items.getValue()).postValue(items);

        // The chain of 902 requests stops when a page is empty or missing, or has no next cursor.
        if (items != null && !items.isEmpty() && !next.isEmpty()) {
            // Its reply returns to onResponse as event 902 and launches another instance of this
            // class.
            ApiManager.fetchProductDetails(
                    viewModel.query,
                    viewModel.nextPage,
                    viewModel.source,
                    viewModel,
                    902
            );
        }

        return Unit.INSTANCE;
    }
}
