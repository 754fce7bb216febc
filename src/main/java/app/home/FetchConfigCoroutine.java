/*
 * Coroutine body that asks the API for the in-app nudge configuration and sends the reply to a
 * HomeDataCallback2 in mode 0, which stores it in the captured OffersViewModel. invoke builds a
 * fresh copy through create and runs invokeSuspend with Unit. invokeSuspend rethrows any failure
 * passed in, then only enqueues the call and returns Unit, so it never suspends; the result
 * reaches the view model later through the callback.
 */
package app.home;

import api.ApiManager;
import app.errors.AppUtils;

public final class FetchConfigCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * View model carried into every copy that create builds; the callback writes the nudge config
     * into one of its LiveData holders.
     */
    public final OffersViewModel arity;

    public FetchConfigCoroutine(OffersViewModel offersViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.arity = offersViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FetchConfigCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new FetchConfigCoroutine(this.arity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailure(obj);
        HomeDataCallback2 homeDataCallback2 = new HomeDataCallback2(this.arity, 0);
        ApiManager.enqueueCall(ApiManager.getApi(true).getInAppNudgeConfig(), homeDataCallback2, 210);
        return kotlin.Unit.INSTANCE;
    }
}
