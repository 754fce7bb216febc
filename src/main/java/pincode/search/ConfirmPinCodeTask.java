/*
 * Coroutine body that marks the pin-code view model as loading and queues a pin-code verify
 * request. The response goes to a MultiCallback that holds the view model and the flag. The body
 * never suspends, so the coroutine completes once the request is queued.
 */
package pincode.search;

import app.callbacks3.MultiCallback;

import in.dmart.dataprovider.model.pincode.v2.confirm.ConfirmPinCodeRequest;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.errors.AppUtils;

import api.ApiManager;

public final class ConfirmPinCodeTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ConfirmPinCodeRequest request;

    public final boolean flag;

    public final PinCodeViewModel owner;


    public ConfirmPinCodeTask(PinCodeViewModel pinCodeViewModel, ConfirmPinCodeRequest confirmPinCodeRequest, boolean flag, Continuation completion) {
        super(2, completion);
        this.owner = pinCodeViewModel;
        this.request = confirmPinCodeRequest;
        this.flag = flag;
    }

    /**
     * Each launch gets a new instance with the same view model, request and flag and its own
     * continuation.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ConfirmPinCodeTask(this.owner, this.request, this.flag, completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        ConfirmPinCodeTask confirmPinCodeTask = (ConfirmPinCodeTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The body's return value is discarded; invoke returns Unit in its place.
        confirmPinCodeTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailure(result);
        PinCodeViewModel pinCodeViewModel = this.owner;
        // Observers of getLoading see true once the main thread handles the post, and postValue
        // may be called from any thread.
        pinCodeViewModel.getLoading().postValue(Boolean.TRUE);
        MultiCallback multiCallback = new MultiCallback(pinCodeViewModel, this.flag, 2);
        // The flag is not sent with the request; it only reaches the callback, which is created
        // with kind 2.
        ApiManager.enqueueCall(ApiManager.getApi(false).pincodeVerify(this.request), multiCallback, 0);
        return Unit.INSTANCE;
    }
}
