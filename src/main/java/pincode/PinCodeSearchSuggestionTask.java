/*
 * Coroutine body that sends a pin-code search-suggestion request made of a session token and the
 * search text. It queues the request through ApiManager with a DynamicWidgetHolder that delivers
 * the reply to the three stored callbacks. invokeSuspend never suspends; it returns Unit once the
 * call is enqueued.
 */
package pincode;

import kotlin.jvm.functions.Function2;

import address.listing.callbacks.SuggestionCallback;

import pincode.map.SuggestionViewUpdater;

import kotlinx.coroutines.CoroutineScope;

import in.dmart.dataprovider.model.pincode.v2.searchsuggestion.PinCodeSearchSuggestionRequest;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.errors.AppUtils;

import api.ApiManager;

import app.dispatch.DynamicWidgetHolder;

public final class PinCodeSearchSuggestionTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SuggestionCallback $callback;
    public final SuggestionViewUpdater $errorCallback;
    public final String $searchText;
    public final SuggestionViewUpdater $sessionTokenGenerate;
    public final String $sessionToken;

    /**
     * The two SuggestionViewUpdater parameters share a type, so create must keep their order,
     * error callback first and then the session-token one; a swap would still compile.
     */
    public PinCodeSearchSuggestionTask(String str, String str2, SuggestionViewUpdater suggestionViewUpdater, SuggestionViewUpdater suggestionViewUpdater2, SuggestionCallback suggestionCallback, Continuation continuation2) {
        super(2, continuation2);
        this.$sessionToken = str;
        this.$searchText = str2;
        this.$errorCallback = suggestionViewUpdater;
        this.$sessionTokenGenerate = suggestionViewUpdater2;
        this.$callback = suggestionCallback;
    }

    public final Continuation create(Object obj, Continuation continuation2) {
        return new PinCodeSearchSuggestionTask(this.$sessionToken, this.$searchText, this.$errorCallback, this.$sessionTokenGenerate, this.$callback, continuation2);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((PinCodeSearchSuggestionTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailure(obj);
        PinCodeSearchSuggestionRequest reorderHelper = new PinCodeSearchSuggestionRequest();
        // The token and text are copied as given, null included; no location, skip or flow fields
        // are set here.
        reorderHelper.setSessionToken(this.$sessionToken);
        reorderHelper.setSearchText(this.$searchText);
        // Tag 21 separates this call from the details calls, which use 22.
        ApiManager.enqueueCall(ApiManager.getApi(false).getPinCodeSuggestions(reorderHelper), new DynamicWidgetHolder((SuggestionViewUpdater) this.$errorCallback, (SuggestionViewUpdater) this.$sessionTokenGenerate, (SuggestionCallback) this.$callback, 21), 0);
        return Unit.INSTANCE;
    }
}
