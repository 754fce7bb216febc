/*
 * Coroutine body that queues the save-for-later items request for the "summary" section under
 * request code 125. Its response goes to a HomeDataCallback2 of kind 1 on the view model. It
 * returns Unit without suspending, so completion means only that the call was queued.
 */
package app.home;

import api.ApiManager;

import app.errors.AppUtils;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LoadSummaryCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final OffersViewModel viewModel;

    public LoadSummaryCoroutine(OffersViewModel offersViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = offersViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // Only the view model is carried into the new instance; the scope argument is not read.
        return new LoadSummaryCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Every launch gets its own instance through create before the body runs.
        return ((LoadSummaryCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailure(obj);
        HomeDataCallback2 callback = new HomeDataCallback2(this.viewModel, 1);
        ApiManager.enqueueCall(ApiManager.getApi(true).getSaveForLaterItems("summary"), callback, 125);
        return Unit.INSTANCE;
    }
}
