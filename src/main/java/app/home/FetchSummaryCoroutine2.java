/*
 * Coroutine body that enqueues a request for the save-for-later items with the argument "summary"
 * and hands the reply to a MediaHelper built with 12. It captures no state, so create always
 * builds a new instance with arity 2, whatever arity this one was given. invokeSuspend rethrows an
 * incoming failure, enqueues, and returns Unit without suspending.
 */
package app.home;

import api.ApiManager;
import app.errors.AppUtils;
import app.media.MediaHelper;

public final class FetchSummaryCoroutine2 extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public FetchSummaryCoroutine2(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FetchSummaryCoroutine2) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new FetchSummaryCoroutine2(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwIfFailure(obj);
        MediaHelper mediaHelper = new MediaHelper(12);
        ApiManager.enqueueCall(ApiManager.getApi(true).getSaveForLaterItems("summary"), mediaHelper, 0);
        return kotlin.Unit.INSTANCE;
    }
}
