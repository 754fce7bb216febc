package app.home;

import app.core.AppHelpers;
import app.errors.AppUtils;

import java.util.LinkedList;
import java.util.List;

public final class ListLoadCoroutine extends wa.i_2 implements Da.p_2 {
    public final LinkedList data;
    public final OffersViewModel arity;

    public ListLoadCoroutine(LinkedList linkedList, OffersViewModel offersViewModel, ua.c_2 continuation) {
        super(2, continuation);
        this.data = linkedList;
        this.arity = offersViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance bound to the given continuation, then runs its body.
        return ((ListLoadCoroutine) create((Oa.x_2) obj, (ua.c_2) obj2)).invokeSuspend(qa.l_2.a);
    }

    @Override
    public final ua.c_2 create(Object obj, ua.c_2 continuation) {
        return new ListLoadCoroutine(this.data, this.arity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        va.a_2 coroutineSingletons = va.a_2.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailure(obj);
        List list = this.data;
        // If filtering throws, the unfiltered list is posted instead, so browsingOffers always
        // receives a list.
        try {
            list = AppHelpers.filterHomePageWidgets(list);
        } catch (Exception ignored) {
        }
        ((androidx.lifecycle.E_2) this.arity.browsingOffers.getValue()).j(list);
        return qa.l_2.a;
    }
}
