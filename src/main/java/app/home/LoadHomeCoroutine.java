/*
 * Coroutine body launched by OffersViewModel.refreshOffers. It queues the offer-data request under
 * request code 123 with an OfferDataCallback of kind 0 on the same view model. It does not
 * suspend, so the coroutine ends as soon as the call is queued, and the response arrives later
 * through the callback.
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

public final class LoadHomeCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final OffersViewModel viewModel;

    public LoadHomeCoroutine(OffersViewModel offersViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = offersViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // Only the view model is carried into the new instance; the scope argument is not read.
        return new LoadHomeCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Every launch gets its own instance through create before the body runs.
        return ((LoadHomeCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailure(obj);
        OfferDataCallback callback = new OfferDataCallback(this.viewModel, 0);
        ApiManager.enqueueCall(ApiManager.getApi(true).getOfferData(), callback, 123);
        return Unit.INSTANCE;
    }
}
