/*
 * Coroutine body that queues one secure notification-inbox request for the "summary" section with
 * the captured summaryKey. The response goes to a HomeDataCallback2 of kind 2 built on the view
 * model. The body never suspends: it returns Unit as soon as the call is queued, and the result
 * reaches the view model later through the callback.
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

public final class FetchSummaryCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final String summaryKey;
    public final OffersViewModel viewModel;

    public FetchSummaryCoroutine(String str, OffersViewModel offersViewModel, Continuation continuation) {
        super(2, continuation);
        this.summaryKey = str;
        this.viewModel = offersViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new FetchSummaryCoroutine(this.summaryKey, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Each invocation goes through create, so every launch runs the body on its own instance.
        return ((FetchSummaryCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailure(obj);
        HomeDataCallback2 callback = new HomeDataCallback2(this.viewModel, 2);
        // PostSummaryCoroutine uses the same request code 901 but calls getApi(false), the plain
        // inbox method and an OfferDataCallback.
        ApiManager.enqueueCall(ApiManager.getApi(true).getSecureNotificationInbox("summary", this.summaryKey), callback, 901);
        return Unit.INSTANCE;
    }
}
