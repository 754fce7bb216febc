/*
 * Starts a fresh back-in-stock search. fetchBackInStockItems launches it on the main dispatcher.
 * It stores the text as the view model's query, raises loading, clears the cursor and requests the
 * first page as event 901, whose reply BackInStockBadgeCoroutine processes.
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

public final class BackInStockSearchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BackInStockViewModel viewModel;
    public final String value;

    public BackInStockSearchCoroutine(BackInStockViewModel viewModel, String value, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.value = value;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new BackInStockSearchCoroutine(viewModel, this.value, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        BackInStockSearchCoroutine n = (BackInStockSearchCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;

        n.invokeSuspend(unit);

        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        AppUtils.throwIfFailure(object);

        String value = this.value;

        // A null argument searches with the empty string.
        if (value == null) {
            value = "";
        }

        BackInStockViewModel viewModel = this.viewModel;
        viewModel.query = value;
        // setValue is allowed because launch runs this on Dispatchers.Main; onResponse and onError
        // set it back to false.
        viewModel.getLoading().setValue(Boolean.TRUE);
        // Clearing the cursor drops paging state from any earlier search; the request below also
        // passes an empty cursor directly.
        viewModel.nextPage = "";

        ApiManager.fetchProductDetails(viewModel.query, "", viewModel.source, viewModel, 901);

        return Unit.INSTANCE;
    }
}
