/*
 * Coroutine body that builds a pin-code details request from a pin code, current coordinates, a
 * unique id and an API mode. It enqueues the request through ApiManager with a DynamicWidgetHolder
 * that routes the response to the three stored callbacks. It finishes without suspending:
 * invokeSuspend returns Unit as soon as the call is queued, and any result arrives later through
 * the holder.
 */
package pincode;

import kotlin.jvm.functions.Function2;

import address.listing.callbacks.MultiActionCallback;

import pincode.map.PinCodeDetailsCallback;

import pincode.map.ConfirmPinCodeCallback;

import kotlinx.coroutines.CoroutineScope;

import in.dmart.dataprovider.model.pincode.v2.pincodedetails.PinCodeDetailsRequest;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.errors.AppUtils;

import api.ApiManager;

import app.dispatch.DynamicWidgetHolder;

public final class PinCodeDetailsTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $apiMode;
    public final MultiActionCallback $callback;
    public final ConfirmPinCodeCallback $context;
    public final PinCodeDetailsCallback $errorCallback;
    public final Double $lat;
    public final Double $lng;
    public final String $pinCode;
    public final String $uniqueId;
    public final SearchResultFactory this$0;

    /**
     * Arity 2 matches the scope-plus-continuation pair that invoke receives.
     */
    public PinCodeDetailsTask(SearchResultFactory searchResultFactory, PinCodeDetailsCallback pinCodeDetailsCallback, ConfirmPinCodeCallback confirmPinCodeCallback, MultiActionCallback multiActionCallback, String str, Double d, Double d2, String str2, String str3, Continuation continuation2) {
        super(2, continuation2);
        this.this$0 = searchResultFactory;
        this.$errorCallback = pinCodeDetailsCallback;
        this.$context = confirmPinCodeCallback;
        this.$callback = multiActionCallback;
        this.$pinCode = str;
        this.$lat = d;
        this.$lng = d2;
        this.$uniqueId = str2;
        this.$apiMode = str3;
    }

    /**
     * Makes a fresh instance with the same captured values, bound to the new continuation; the
     * scope argument is ignored.
     */
    public final Continuation create(Object obj, Continuation continuation2) {
        return new PinCodeDetailsTask(this.this$0, this.$errorCallback, this.$context, this.$callback, this.$pinCode, this.$lat, this.$lng, this.$uniqueId, this.$apiMode, continuation2);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((PinCodeDetailsTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailure(obj);
        PinCodeDetailsRequest reorderHelper = new PinCodeDetailsRequest();
        reorderHelper.setPincode(this.$pinCode);
        // Both coordinates must be non-null, because toString is called on them; for example,
        // 19.07 becomes the string 19.07.
        reorderHelper.setCurrentLat(this.$lat.toString());
        reorderHelper.setCurrentLng(this.$lng.toString());
        reorderHelper.setUniqueId(this.$uniqueId);
        reorderHelper.setApiMode(this.$apiMode);
        // These flags and flowType are fixed strings; SearchResultDetailsTask sends the same skip
        // and flowType values but no location flag or coordinates.
        reorderHelper.setUsersCurrentLocation("true");
        reorderHelper.setSkip("false");
        reorderHelper.setFlowType("0");
        // Tag 22 is shared with SearchResultDetailsTask's details call, while the suggestion task
        // uses 21; callbacks are passed in the order error callback, context, callback.
        ApiManager.enqueueCall(ApiManager.getApi(false).getPinCodeDetails(reorderHelper), new DynamicWidgetHolder((PinCodeDetailsCallback) this.$errorCallback, (ConfirmPinCodeCallback) this.$context, (MultiActionCallback) this.$callback, 22), 0);
        return Unit.INSTANCE;
    }
}
