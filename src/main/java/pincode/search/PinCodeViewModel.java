package pincode.search;

import Oa.z_2;

import androidx.lifecycle.ViewModelKt;

import in.dmart.dataprovider.model.pincode.v2.searchsuggestion.SearchResultItem;

import qa.i_2;

import viewmodel.ActivityBase;

import address.listing.callbacks.ModuleStaticInitializer;

/**
 * Holds the pin code screen's observable state and starts its searches in the view model scope.
 */
public final class PinCodeViewModel extends ActivityBase {
    public final i_2 confirmLiveData;
    public final i_2 detailsLiveData;
    public final i_2 errorLiveData;
    public final i_2 pinCodeLiveData;
    public final i_2 searchLiveData;
    public final i_2 suggestionsLiveData;

    /**
     * Each field is paired with its own initializer number; keep those pairings when adding or
     * reordering fields.
     */
    public PinCodeViewModel() {
        ModuleStaticInitializer pinCodeInitializer = new ModuleStaticInitializer(2);
        this.pinCodeLiveData = new i_2(pinCodeInitializer);
        ModuleStaticInitializer searchInitializer = new ModuleStaticInitializer(3);
        this.searchLiveData = new i_2(searchInitializer);
        ModuleStaticInitializer detailsInitializer = new ModuleStaticInitializer(4);
        this.detailsLiveData = new i_2(detailsInitializer);
        ModuleStaticInitializer confirmInitializer = new ModuleStaticInitializer(5);
        this.confirmLiveData = new i_2(confirmInitializer);
        ModuleStaticInitializer suggestionsInitializer = new ModuleStaticInitializer(6);
        this.suggestionsLiveData = new i_2(suggestionsInitializer);
        ModuleStaticInitializer errorInitializer = new ModuleStaticInitializer(7);
        this.errorLiveData = new i_2(errorInitializer);
    }

    // Bits 2 and 4 of defaultsMask replace the matching optional value with null
    public static void searchPinCodes(PinCodeViewModel pinCodeViewModel, SearchResultItem searchResultItem, String firstValue, String secondValue, boolean flag, int defaultsMask) {
        // For example defaultsMask 6 nulls both values, while mask 2 keeps only secondValue.
        String first = (defaultsMask & 2) != 0 ? null : firstValue;
        String second = (defaultsMask & 4) != 0 ? null : secondValue;
        // Forces a null check: a null view model throws NullPointerException before any search
        // starts.
        pinCodeViewModel.getClass();
        // The search is cancelled if the view model is cleared before it finishes.
        z_2.r(ViewModelKt.getViewModelScope(pinCodeViewModel), null, new HolderCallback(pinCodeViewModel, searchResultItem, null, first, second, flag, null), 3);
    }
}
