/*
 * Coroutine body that requests pin-code suggestions for the typed text. It marks suggestions as
 * loading and builds the request from the session token, search text and coordinates. It queues
 * the request with a TaggedHandler that gets the view model and the search text, and returns right
 * away without suspending.
 */
package pincode.search;

import app.handlers.TaggedHandler;

import androidx.lifecycle.MutableLiveData;

import in.dmart.dataprovider.model.pincode.v2.searchsuggestion.PinCodeSearchSuggestionRequest;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Lazy;

import app.errors.AppUtils;

import api.ApiManager;

public final class SearchSuggestionTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PinCodeViewModel owner;
    public final String searchText;
    public final String currentLat;
    public final String currentLng;
    public final String sessionToken;

    public SearchSuggestionTask(PinCodeViewModel pinCodeViewModel, String sessionToken, String searchText, String currentLat, String currentLng, Continuation completion) {
        super(2, completion);
        this.owner = pinCodeViewModel;
        this.sessionToken = sessionToken;
        this.searchText = searchText;
        this.currentLat = currentLat;
        this.currentLng = currentLng;
    }

    /**
     * Each launch gets a new task carrying the same values and its own continuation.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SearchSuggestionTask(this.owner, this.sessionToken, this.searchText, this.currentLat, this.currentLng, completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        SearchSuggestionTask searchSuggestionTask = (SearchSuggestionTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        searchSuggestionTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailure(result);
        PinCodeViewModel pinCodeViewModel = this.owner;
        // The Lazy is read directly instead of through an alias; it is the same object as the view
        // model's suggestionLoading.
        Lazy lazyLiveData = pinCodeViewModel.pinCodeLiveData;
        MutableLiveData liveData = (MutableLiveData) lazyLiveData.getValue();
        Boolean bool = Boolean.TRUE;
        // postValue delivers on the main thread, so observers see true only after that thread
        // runs.
        liveData.postValue(bool);
        PinCodeSearchSuggestionRequest request = new PinCodeSearchSuggestionRequest();
        request.setSessionToken(this.sessionToken);
        request.setSearchText(this.searchText);
        // The current-location pin code is always sent as null, so only the coordinates describe
        // the location.
        request.setCurrentLocationPincode(null);
        request.setCurrentLat(this.currentLat);
        request.setCurrentLng(this.currentLng);
        ((MutableLiveData) lazyLiveData.getValue()).postValue(bool);
        // A second true was posted just above, and since postValue keeps only the latest pending
        // value, observers may see one update; the search text travels to the kind-29 handler with
        // the view model.
        TaggedHandler taggedHandler = new TaggedHandler(29, pinCodeViewModel, this.searchText);
        ApiManager.enqueueCall(ApiManager.getApi(false).getPinCodeSuggestions(request), taggedHandler, 0);
        return Unit.INSTANCE;
    }
}
