/*
 * Coroutine body that, when started, queues a network call built from getActionHubByUrl with the
 * stored orderId string. The reply goes to a TaggedHandler made with tag 3, the callback and the
 * service. create copies the three captured values into a fresh instance for each launch, and
 * invoke builds that instance and runs invokeSuspend at once. invokeSuspend never suspends, so the
 * coroutine finishes as soon as the call is queued.
 */
package app.dispatch2;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.errors.AppUtils;

import app.handlers.TaggedHandler;

import app.orders.ui.ActionHandler;

import api.ApiManager;

public final class LoadItemsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LambdaHandler callback;
    public final String orderId;
    public final ActionHandler service;

    public LoadItemsCoroutine(String str, LambdaHandler refreshHandler, ActionHandler reorderListener, Continuation continuation2) {
        super(2, continuation2);
        this.orderId = str;
        this.callback = refreshHandler;
        this.service = reorderListener;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new LoadItemsCoroutine(this.orderId, this.callback, this.service, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadItemsCoroutine loadItemsCoroutine = (LoadItemsCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loadItemsCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failed Result. invoke passes Unit, so the
        // first run goes on.
        AppUtils.throwIfFailure(obj);
        // The response reaches the caller later through the TaggedHandler, not through this
        // coroutine's return value.
        ApiManager.enqueueCall(ApiManager.getApi(true).getActionHubByUrl(this.orderId), new TaggedHandler(3, this.callback, this.service), 256);
        return Unit.INSTANCE;
    }
}
