package app.home;

import api.ApiManager;
import app.errors.AppUtils;
import app.media.MediaHelper;

public final class FetchSummaryCoroutine2 extends wa.i_2 implements Da.p_2 {

    public FetchSummaryCoroutine2(int arity, ua.c_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FetchSummaryCoroutine2) create((Oa.x_2) obj, (ua.c_2) obj2)).invokeSuspend(qa.l_2.a);
    }

    @Override
    public final ua.c_2 create(Object obj, ua.c_2 continuation) {
        // create always passes arity 2, whatever arity this instance was built with.
        return new FetchSummaryCoroutine2(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwIfFailure(obj);
        MediaHelper mediaHelper = new MediaHelper(12);
        // The call is enqueued and not awaited. Its result is handled by the MediaHelper, not
        // here.
        ApiManager.enqueueCall(ApiManager.getApi(true).getSummary("summary"), mediaHelper, 0);
        return qa.l_2.a;
    }
}
