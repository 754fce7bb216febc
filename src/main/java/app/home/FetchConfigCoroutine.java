package app.home;

import api.ApiManager;
import app.errors.AppUtils;

public final class FetchConfigCoroutine extends wa.i_2 implements Da.p_2 {
    public final OffersViewModel arity;

    public FetchConfigCoroutine(OffersViewModel offersViewModel, ua.c_2 continuation) {
        super(2, continuation);
        this.arity = offersViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FetchConfigCoroutine) create((Oa.x_2) obj, (ua.c_2) obj2)).invokeSuspend(qa.l_2.a);
    }

    @Override
    public final ua.c_2 create(Object obj, ua.c_2 continuation) {
        return new FetchConfigCoroutine(this.arity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        va.a_2 coroutineSingletons = va.a_2.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailure(obj);
        // Mode 0 posts the nudge config to orderHistory on success and the error body to wishlist
        // on failure.
        HomeDataCallback2 homeDataCallback2 = new HomeDataCallback2(this.arity, 0);
        // The call is only enqueued. This coroutine returns at once without waiting for the
        // response.
        ApiManager.enqueueCall(ApiManager.getApi(true).getInAppNudgeConfig(), homeDataCallback2, 210);
        return qa.l_2.a;
    }
}
