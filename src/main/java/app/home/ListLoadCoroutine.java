/*
 * Coroutine body that filters a list of home page widgets and posts the result to the view model's
 * browsingOffers LiveData. create copies both captured values into a new instance. invokeSuspend
 * rethrows an incoming failure before it filters anything. postValue is used rather than setValue,
 * so this may run off the main thread.
 */
package app.home;

import app.core.AppHelpers;
import app.errors.AppUtils;

import java.util.LinkedList;
import java.util.List;

public final class ListLoadCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final LinkedList data;
    public final OffersViewModel arity;

    public ListLoadCoroutine(LinkedList linkedList, OffersViewModel offersViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.data = linkedList;
        this.arity = offersViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ListLoadCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ListLoadCoroutine(this.data, this.arity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailure(obj);
        List list = this.data;
        // If filtering throws, list still points at the unfiltered input, so the raw widgets are
        // posted rather than nothing.
        try {
            list = AppHelpers.filterHomePageWidgets(list);
        } catch (Exception ignored) {
        }
        ((androidx.lifecycle.MutableLiveData) this.arity.browsingOffers.getValue()).postValue(list);
        return kotlin.Unit.INSTANCE;
    }
}
