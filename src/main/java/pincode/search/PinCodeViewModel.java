/*
 * Holds the LiveData values of the pin-code search screen. Each value is created lazily on first
 * use by a ModuleStaticInitializer with its own kind number. Three extra fields share the same
 * Lazy objects as existing fields, so either name reaches the same LiveData. The confirm and
 * suggestion tasks post a loading value here before queuing their requests. searchPinCodes starts
 * a search in the view model's scope.
 */
package pincode.search;

import kotlinx.coroutines.BuildersKt;

import androidx.lifecycle.ViewModelKt;

import in.dmart.dataprovider.model.pincode.v2.searchsuggestion.SearchResultItem;

import kotlin.Lazy;

import androidx.lifecycle.MutableLiveData;

import androidx.lifecycle.ViewModel;

import address.listing.callbacks.ModuleStaticInitializer;

public final class PinCodeViewModel extends ViewModel {
    public final Lazy confirmLiveData;
    public final Lazy detailsLiveData;
    public final Lazy errorLiveData;
    public final Lazy pinCodeLiveData;
    public final Lazy searchLiveData;
    public final Lazy suggestionsLiveData;
    // The names the response handlers use for the same values.
    public final Lazy suggestionLoading;
    public final Lazy pincodeDetails;
    public final Lazy suggestions;
    // The text of a search that found no suggestion.
    public final Lazy noResultQuery = kotlin.LazyKt.lazy(new ModuleStaticInitializer(21));

    public PinCodeViewModel() {
        // Each Lazy defers building its LiveData until getValue is first called, so a value nobody
        // reads is never created.
        ModuleStaticInitializer pinCodeInitializer = new ModuleStaticInitializer(2);
        this.pinCodeLiveData = kotlin.LazyKt.lazy(pinCodeInitializer);
        ModuleStaticInitializer searchInitializer = new ModuleStaticInitializer(3);
        this.searchLiveData = kotlin.LazyKt.lazy(searchInitializer);
        ModuleStaticInitializer detailsInitializer = new ModuleStaticInitializer(4);
        this.detailsLiveData = kotlin.LazyKt.lazy(detailsInitializer);
        ModuleStaticInitializer confirmInitializer = new ModuleStaticInitializer(5);
        this.confirmLiveData = kotlin.LazyKt.lazy(confirmInitializer);
        ModuleStaticInitializer suggestionsInitializer = new ModuleStaticInitializer(6);
        this.suggestionsLiveData = kotlin.LazyKt.lazy(suggestionsInitializer);
        ModuleStaticInitializer errorInitializer = new ModuleStaticInitializer(7);
        this.errorLiveData = kotlin.LazyKt.lazy(errorInitializer);
        // The aliases are assigned after their targets, so they are never null; suggestionLoading
        // is the value SearchSuggestionTask sets to true while suggestions load.
        this.suggestionLoading = this.pinCodeLiveData;
        this.pincodeDetails = this.searchLiveData;
        this.suggestions = this.suggestionsLiveData;
    }

    /** Whether a details or confirm request is running. */
    public final MutableLiveData getLoading() {
        return (MutableLiveData) this.detailsLiveData.getValue();
    }

    /**
     * Returns the same object as getLoading.
     */
    public final MutableLiveData loadingState() {
        return getLoading();
    }

    // Bits 2 and 4 of defaultsMask replace the matching optional value with null
    public static void searchPinCodes(PinCodeViewModel pinCodeViewModel, SearchResultItem searchResultItem, String firstValue, String secondValue, boolean flag, int defaultsMask) {
        // For example, a mask of 6 clears both values, 2 clears only the first, and 0 keeps both;
        // other bits are ignored.
        String first = (defaultsMask & 2) != 0 ? null : firstValue;
        String second = (defaultsMask & 4) != 0 ? null : secondValue;
        // getClass throws NullPointerException for a null view model before anything is launched.
        pinCodeViewModel.getClass();
        BuildersKt.launch(ViewModelKt.getViewModelScope(pinCodeViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new HolderCallback(pinCodeViewModel, searchResultItem, null, first, second, flag, null));
    }
}
