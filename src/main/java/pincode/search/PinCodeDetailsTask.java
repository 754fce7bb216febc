/*
 * Coroutine body that builds a pin-code details request from the pin code, unique id and current
 * coordinates, then queues it. The response goes to a TaggedHandler holding both callbacks. The
 * constructor and create only carry these values; invokeSuspend does the work and never suspends.
 */
package pincode.search;

import app.pincode2.MultiActionCallback;
import app.pincode2.PinCodeActivityCallback;

import app.handlers.TaggedHandler;

import in.dmart.dataprovider.model.pincode.v2.pincodedetails.PinCodeDetailsRequest;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.errors.AppUtils;

import api.ApiManager;

public final class PinCodeDetailsTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MultiActionCallback successCallback;
    public final PinCodeActivityCallback errorCallback;
    public final String currentLng;
    public final String pincode;
    public final String uniqueId;
    public final String currentLat;

    /**
     * The callbacks are not called here; they are only passed on to the response handler.
     */
    public PinCodeDetailsTask(String pincode, String uniqueId, String currentLat, String currentLng, MultiActionCallback successCallback, PinCodeActivityCallback errorCallback, Continuation completion) {
        super(2, completion);
        this.pincode = pincode;
        this.uniqueId = uniqueId;
        this.currentLat = currentLat;
        this.currentLng = currentLng;
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
    }

    /**
     * Makes a fresh task per launch with the same values and the given continuation.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        MultiActionCallback successCallback = this.successCallback;
        PinCodeActivityCallback errorCallback = this.errorCallback;
        String currentLat = this.currentLat;
        String currentLng = this.currentLng;
        return new PinCodeDetailsTask(this.pincode, this.uniqueId, currentLat, currentLng, successCallback, errorCallback, completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        PinCodeDetailsTask pinCodeDetailsTask = (PinCodeDetailsTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        pinCodeDetailsTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailure(value);
        // Three fields are fixed on every request, all as strings: the location is marked as the
        // user's current one with "true", skip is "false" and the flow type is "0".
        PinCodeDetailsRequest request = new PinCodeDetailsRequest();
        request.setPincode(this.pincode);
        request.setUniqueId(this.uniqueId);
        request.setCurrentLat(this.currentLat);
        request.setCurrentLng(this.currentLng);
        request.setUsersCurrentLocation("true");
        request.setSkip("false");
        request.setFlowType("0");
        // The handler gets kind 28 with the success and error callbacks; unlike the confirm and
        // suggestion tasks, this task posts no loading value before the call.
        TaggedHandler taggedHandler = new TaggedHandler(28, this.successCallback, this.errorCallback);
        ApiManager.enqueueCall(ApiManager.getApi(false).getPinCodeDetails(request), taggedHandler, 0);
        return Unit.INSTANCE;
    }
}
