/*
 * Coroutine body that asks ApiManager.fetchCategory for the widgets of pageKey with sourceTag
 * under request code 124. The response goes to a MultiCallback built from the view model and the
 * forceRefresh flag. It completes without suspending once the fetch is started, and results come
 * back through the callback.
 */
package app.home;

import api.ApiManager;

import app.callbacks3.MultiCallback;

import app.errors.AppUtils;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LoadWidgetsCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final String pageKey;
    public final String sourceTag;
    public final OffersViewModel viewModel;
    /**
     * Only forwarded to the MultiCallback; nothing in this class reads it.
     */
    public final boolean forceRefresh;

    public LoadWidgetsCoroutine(String str, String str2, OffersViewModel offersViewModel, boolean z, Continuation continuation) {
        super(2, continuation);
        this.pageKey = str;
        this.sourceTag = str2;
        this.viewModel = offersViewModel;
        this.forceRefresh = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // All four captured values are copied, so a relaunch fetches the same page and tag with
        // the same flag.
        return new LoadWidgetsCoroutine(this.pageKey, this.sourceTag, this.viewModel, this.forceRefresh, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Every launch gets its own instance through create before the body runs.
        return ((LoadWidgetsCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailure(obj);
        MultiCallback callback = new MultiCallback(this.viewModel, this.forceRefresh, 7);
        ApiManager.fetchCategory(this.pageKey, this.sourceTag, callback, 124);
        return Unit.INSTANCE;
    }
}
