/*
 * Builds and sends the pincode details request for one chosen search result, as the body of a
 * coroutine. The view model's loading flag is posted true before the call is queued. The reply
 * goes to a TaggedHandler tagged 27, which carries the view model and the item. create copies the
 * captured arguments into a new instance for each start, invoke starts that instance, and
 * invokeSuspend does all the work in one pass with no suspension point.
 */
package pincode.search;

import api.ApiManager;

import app.handlers.TaggedHandler;

import androidx.lifecycle.MutableLiveData;

import in.dmart.dataprovider.model.pincode.v2.pincodedetails.PinCodeDetailsRequest;
import in.dmart.dataprovider.model.pincode.v2.searchsuggestion.SearchResultItem;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body of PinCodeViewModel.searchPinCodes: marks the view model as loading and asks for
 * the details (serviceability, store, nearby pincodes) of the chosen place. TaggedHandler 27 clears
 * the loading flag and posts Pair(item, details) to pincodeDetails.
 */
public final class HolderCallback extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PinCodeViewModel owner;
    public final SearchResultItem item;
    // Looked up instead of the item's pincode when the item has none.
    public final String pincode;
    public final String currentLat;
    public final String currentLng;
    public final boolean currentLocation;

    /**
     * Arity 2 matches the scope and continuation that invoke receives.
     */
    public HolderCallback(PinCodeViewModel owner, SearchResultItem item, String pincode, String currentLat, String currentLng, boolean currentLocation, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.item = item;
        this.pincode = pincode;
        this.currentLat = currentLat;
        this.currentLng = currentLng;
        this.currentLocation = currentLocation;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new HolderCallback(this.owner, this.item, this.pincode, this.currentLat, this.currentLng, this.currentLocation, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((HolderCallback) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown here, so the request is sent only on a normal start.
        ResultKt.throwOnFailure(result);
        // postValue, unlike setValue, may be called from a background thread.
        MutableLiveData loading = this.owner.getLoading();
        loading.postValue(Boolean.TRUE);
        PinCodeDetailsRequest request = new PinCodeDetailsRequest();
        SearchResultItem item = this.item;
        // With no item, the unique id, API mode and area are sent as null. The pincode alone has a
        // second source: an item without a pincode sends the captured pincode instead.
        String itemPincode = item != null ? item.getPincode() : null;
        request.setUniqueId(item != null ? item.getUniqueId() : null);
        request.setApiMode(item != null ? item.getApiMode() : null);
        request.setArea(item != null ? item.getArea() : null);
        request.setPincode(itemPincode != null ? itemPincode : this.pincode);
        request.setCurrentLat(this.currentLat);
        request.setCurrentLng(this.currentLng);
        // The flags are sent as strings: currentLocation true becomes "true", anything else
        // "false". skip and flowType are fixed values.
        request.setUsersCurrentLocation(this.currentLocation ? "true" : "false");
        request.setSkip("false");
        request.setFlowType("0");
        TaggedHandler handler = new TaggedHandler(27, this.owner, item);
        // Request code 0 is passed, and the tagged handler is what routes this reply.
        ApiManager.enqueueCall(ApiManager.getApi(false).getPinCodeDetails(request), handler, 0);
        return Unit.INSTANCE;
    }
}
