/*
 * Coroutine body that asks for pin-code details for a chosen SearchResultItem. It copies the
 * item's unique id, API mode and pin code into the request and enqueues it via ApiManager with a
 * DynamicWidgetHolder bound to the stored callbacks. Like the other pin-code tasks, it returns
 * Unit right after queuing, without suspending.
 */
package pincode;

import kotlin.jvm.functions.Function2;

import pincode.map.PinCodeResultCallback;

import app.dorromex.adapter.ActionDispatcher;

import kotlinx.coroutines.CoroutineScope;

import in.dmart.dataprovider.model.pincode.v2.pincodedetails.PinCodeDetailsRequest;
import in.dmart.dataprovider.model.pincode.v2.searchsuggestion.SearchResultItem;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.errors.AppUtils;

import api.ApiManager;

import app.dispatch.DynamicWidgetHolder;

public final class SearchResultDetailsTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PinCodeResultCallback $callback;
    public final ActionDispatcher $context;
    public final PinCodeResultCallback $errorCallback;
    public final SearchResultItem $searchResultItem;
    public final SearchResultFactory this$0;

    /**
     * Both PinCodeResultCallback parameters share a type, so the error callback must stay first
     * and the success callback second, both here and in create; swapping them would still compile.
     */
    public SearchResultDetailsTask(SearchResultFactory searchResultFactory, PinCodeResultCallback pinCodeResultCallback, PinCodeResultCallback pinCodeResultCallback2, ActionDispatcher actionDispatcher, SearchResultItem searchResultItem, Continuation continuation2) {
        super(2, continuation2);
        this.this$0 = searchResultFactory;
        this.$errorCallback = pinCodeResultCallback;
        this.$callback = pinCodeResultCallback2;
        this.$context = actionDispatcher;
        this.$searchResultItem = searchResultItem;
    }

    public final Continuation create(Object obj, Continuation continuation2) {
        return new SearchResultDetailsTask(this.this$0, this.$errorCallback, this.$callback, this.$context, this.$searchResultItem, continuation2);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((SearchResultDetailsTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailure(obj);
        PinCodeDetailsRequest reorderHelper = new PinCodeDetailsRequest();
        // A null item is allowed: unique id, API mode and pin code all become null, and the
        // request is still sent.
        SearchResultItem searchResultItem = this.$searchResultItem;
        reorderHelper.setUniqueId(searchResultItem != null ? searchResultItem.getUniqueId() : null);
        SearchResultItem searchResultItem2 = this.$searchResultItem;
        reorderHelper.setApiMode(searchResultItem2 != null ? searchResultItem2.getApiMode() : null);
        SearchResultItem searchResultItem3 = this.$searchResultItem;
        reorderHelper.setPincode(searchResultItem3 != null ? searchResultItem3.getPincode() : null);
        // Unlike PinCodeDetailsTask, no coordinates or current-location flag are sent, only the
        // fixed skip and flowType strings.
        reorderHelper.setSkip("false");
        reorderHelper.setFlowType("0");
        // Uses the same tag 22 as PinCodeDetailsTask, with callbacks in the order error callback,
        // callback, context.
        ApiManager.enqueueCall(ApiManager.getApi(false).getPinCodeDetails(reorderHelper), new DynamicWidgetHolder((PinCodeResultCallback) this.$errorCallback, (PinCodeResultCallback) this.$callback, (ActionDispatcher) this.$context, 22), 0);
        return Unit.INSTANCE;
    }
}
