package app.notifications;

import Da.Function2;

import Oa.CoroutineScope;

import coroutine.internal.ArityLambda;

import qa.Unit;

import ua.Continuation2;

import va.CoroutineSingletons;

import app.errors.AppUtils;

import api.ApiManager;

import app.readonly.ListUtils;

import rb.ApiResponse;

import androidx.lifecycle.E_2;

import in.dmart.dataprovider.model.notificationpanel.NotificationData;
import in.dmart.dataprovider.model.notificationpanel.NotificationPanelResponse;

import java.util.Collection;

/**
 * Handles later pages (event 902). It updates the cursor, publishes the page and keeps requesting
 * while pages come back non-empty.
 */
public final class BackInStockItemsCoroutine extends ArityLambda implements Function2 {
    public final ApiResponse result;
    public final BackInStockViewModel viewModel;

    public BackInStockItemsCoroutine(ApiResponse result, BackInStockViewModel viewModel, Continuation2 completion) {
        super(2, completion);
        this.result = result;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new BackInStockItemsCoroutine(result, viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        BackInStockItemsCoroutine n = (BackInStockItemsCoroutine) create((CoroutineScope) scope, (Continuation2) completion);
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
        Collection<NotificationData> items =
                (body != null && body.getDataItems() != null)
                        ? ListUtils.h0(body.getDataItems())
                        : null;

        ((E_2) viewModel.items.getValue()).j(items);

        // The chain of 902 requests stops only when a page is empty or missing.
        if (items != null && !items.isEmpty()) {
            ApiManager.fetchProductDetails(
                    viewModel.query,
                    viewModel.nextPage,
                    viewModel.source,
                    viewModel,
                    902
            );
        }

        return Unit.a;
    }
}
