/*
 * Coroutine body that queues the plain notification-inbox request for the "summary" section with
 * summaryKey under request code 901. The response goes to an OfferDataCallback of kind 1. It
 * finishes without suspending once the call is queued.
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

public final class PostSummaryCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final String summaryKey;
    public final OffersViewModel viewModel;

    public PostSummaryCoroutine(String str, OffersViewModel offersViewModel, Continuation continuation) {
        super(2, continuation);
        this.summaryKey = str;
        this.viewModel = offersViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // Copies the captured key and view model into a new instance; the scope argument is not
        // read.
        return new PostSummaryCoroutine(this.summaryKey, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((PostSummaryCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailure(obj);
        OfferDataCallback callback = new OfferDataCallback(this.viewModel, 1);
        // FetchSummaryCoroutine uses the same request code 901 but calls getApi(true), the secure
        // inbox method and a HomeDataCallback2.
        ApiManager.enqueueCall(ApiManager.getApi(false).getNotificationInbox("summary", this.summaryKey), callback, 901);
        return Unit.INSTANCE;
    }
}
