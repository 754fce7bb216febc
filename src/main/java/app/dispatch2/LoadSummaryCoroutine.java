/*
 * Coroutine body that queues a getSaveForLaterItems request with the argument "summary". The reply
 * goes to a TaggedHandler built with tag 4, the response handler and the action handler. create
 * rebuilds the lambda with the same two captured handlers for each launch, and invoke creates that
 * instance and runs it straight away. invokeSuspend returns Unit without suspending, so finishing
 * only means the call was queued.
 */
package app.dispatch2;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.cart.ResponseHandler;

import app.errors.AppUtils;

import app.handlers.TaggedHandler;

import app.orders.ui.ActionHandler;

import api.ApiManager;

public final class LoadSummaryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ActionHandler callback;
    public final ResponseHandler service;

    public LoadSummaryCoroutine(ResponseHandler orderItemListener, ActionHandler reorderListener, Continuation continuation2) {
        super(2, continuation2);
        this.service = orderItemListener;
        this.callback = reorderListener;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new LoadSummaryCoroutine(this.service, this.callback, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadSummaryCoroutine loadSummaryCoroutine = (LoadSummaryCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loadSummaryCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws if the resumed value is a failed Result. invoke always passes Unit, so this
        // passes on a normal launch.
        AppUtils.throwIfFailure(obj);
        ApiManager.enqueueCall(ApiManager.getApi(true).getSaveForLaterItems("summary"), new TaggedHandler(4, this.service, this.callback), 125);
        return Unit.INSTANCE;
    }
}
