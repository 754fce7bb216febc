/*
 * Builds a pin-code details request from the captured pin code, coordinates, unique id and API
 * mode, and enqueues it through ApiManager as the body of a coroutine. invoke makes a fresh copy
 * through create and runs invokeSuspend once. The body does not suspend. Any result reaches the
 * caller through the PincodeCallbacks object that wraps the result and completion callbacks.
 */
package address.listing.viewmodel;

import kotlin.jvm.functions.Function1;

import in.dmart.dataprovider.model.pincode.v2.pincodedetails.PinCodeDetailsRequest;

import api.ApiManager;
import app.errors.AppUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Each instance made by create copies all seven captured values unchanged, so every run sends the
 * same request data.
 */
public final class PinCodeLookup extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String apiMode;
    public final Function0 completionCallback;
    public final Double latitude;
    public final Double longitude;
    public final String pincode;
    public final Function1 resultCallback;
    public final String uniqueId;

    public PinCodeLookup(String str, Double d, Double d2, String str2, String str3, Function1 resultCallback2, Function0 function0, Continuation continuation) {
        // The arity of 2 matches the two arguments that invoke receives, the scope and the
        // continuation.
        super(2, continuation);
        this.pincode = str;
        this.latitude = d;
        this.longitude = d2;
        this.uniqueId = str2;
        this.apiMode = str3;
        this.resultCallback = resultCallback2;
        this.completionCallback = function0;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String str = this.pincode;
        Double d = this.latitude;
        Double d2 = this.longitude;
        String str2 = this.uniqueId;
        String str3 = this.apiMode;
        Function1 resultCallback2 = this.resultCallback;
        Function0 function0 = this.completionCallback;
        return new PinCodeLookup(str, d, d2, str2, str3, resultCallback2, function0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is cast but create ignores it; only the continuation is passed into
        // the new instance.
        PinCodeLookup pinCodeLookup = (PinCodeLookup) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The value returned by invokeSuspend is dropped and Unit is returned instead, because the
        // body always ends with Unit rather than a suspension marker.
        pinCodeLookup.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailure(obj);
        PinCodeDetailsRequest pinCodeDetailsRequest = new PinCodeDetailsRequest();
        pinCodeDetailsRequest.setPincode(this.pincode);
        // latitude and longitude must be non-null, since toString on a null Double throws
        // NullPointerException; a latitude of 19.07 is sent as the text "19.07".
        pinCodeDetailsRequest.setCurrentLat(this.latitude.toString());
        pinCodeDetailsRequest.setCurrentLng(this.longitude.toString());
        pinCodeDetailsRequest.setUniqueId(this.uniqueId);
        pinCodeDetailsRequest.setApiMode(this.apiMode);
        // These three fields are sent as fixed strings on every request, whatever the caller
        // passes.
        pinCodeDetailsRequest.setUsersCurrentLocation("true");
        pinCodeDetailsRequest.setSkip("false");
        pinCodeDetailsRequest.setFlowType("1");
        Function1 resultCallback2 = this.resultCallback;
        Function0 function0 = this.completionCallback;
        PincodeCallbacks pincodeCallbacks = new PincodeCallbacks(0, function0, resultCallback2);
        // The method returns as soon as the call is queued; resultCallback and completionCallback
        // are reached through PincodeCallbacks, not through this return value.
        ApiManager.enqueue(ApiManager.getApi(false).getPinCodeDetails(pinCodeDetailsRequest), pincodeCallbacks, 0);
        return Unit.INSTANCE;
    }
}
