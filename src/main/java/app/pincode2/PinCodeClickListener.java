/*
 * Handles clicks on the PinCodeV2Activity screen, with type choosing the action. Most types log a
 * named analytics event and then close the screen, return to the search layout, request the device
 * location, or do nothing more. Type 4 confirms the address shown in the two panel texts, either
 * by sending a ConfirmPinCodeRequest through a view-model coroutine or by reapplying the stored
 * store details. Type 5 runs a search for the selected nearby suggestion. Location requests share
 * one sequence: set permissionGranted, clear isLoading, ask LocationHelper for a location, then
 * set awaitingLocation.
 */
package app.pincode2;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;

import app.pickupmap.LocationHelper;
import app.pref.SharedPrefs;
import app.ui.binding.CardRowBinding;
import app.ui.binding.TabLayoutBinding;

import in.dmart.dataprovider.model.pincode.v2.confirm.ConfirmPinCodeRequest;
import in.dmart.dataprovider.model.pincode.v2.pincodedetails.PinCodeDetailsResponse;
import in.dmart.dataprovider.model.pincode.v2.pincodedetails.StorePincodeDetails;
import in.dmart.dataprovider.model.pincode.v2.pincodedetails.SuggestedPinCodeItem;
import in.dmart.dataprovider.model.pincode.v2.searchsuggestion.SearchResultItem;
import in.dmart.pincode.v2.PinCodeV2Activity;

import pincode.search.ConfirmPinCodeTask;
import pincode.search.PinCodeViewModel;

public final class PinCodeClickListener implements View.OnClickListener {

    /**
     * 0 closes, 1 and any unlisted value request location, 2, 3 and 6 show the search layout, 4
     * confirms, 5 searches the suggestion, and 7 and 8 only log.
     */
    public final int type;

    public final PinCodeV2Activity activity;

    public PinCodeClickListener(PinCodeV2Activity pinCodeV2Activity, int type) {
        this.type = type;
        this.activity = pinCodeV2Activity;
    }

    @Override
    public final void onClick(View view) {
        String str;
        String str2;
        StorePincodeDetails storePincodeDetails3;
        StorePincodeDetails storePincodeDetails4;
        StorePincodeDetails storePincodeDetails5;
        StorePincodeDetails storePincodeDetails6;
        final PinCodeV2Activity pinCodeV2Activity = this.activity;
        switch (this.type) {
            case 0:
                int NO_VALUE = PinCodeV2Activity.NO_VALUE;
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(pinCodeV2Activity, null, null, "PinCode_Popup_Close", null, 118);
                // The keyboard hide sits in a try so that any failure there still lets finish run;
                // with no focused view nothing is hidden.
                try {
                    View currentFocus = pinCodeV2Activity.getCurrentFocus();
                    if (currentFocus != null) {
                        Object systemService = pinCodeV2Activity.getSystemService("input_method");
                        InputMethodManager inputMethodManager = null;
                        if (systemService instanceof InputMethodManager) {
                            inputMethodManager = (InputMethodManager) systemService;
                        }
                        if (inputMethodManager != null) {
                            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                        }
                    }
                } catch (Exception ignored) {
                }
                pinCodeV2Activity.finish();
                return;
            case 1:
                // Same steps as the default branch, but here the flags are set before the event is
                // logged.
                pinCodeV2Activity.permissionGranted = true;
                pinCodeV2Activity.isLoading = false;
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(pinCodeV2Activity, null, null, "PinCode_Current_Location_Click", null, 118);
                LocationHelper locationHelper = pinCodeV2Activity.locationHelper;
                if (locationHelper != null) {
                    // A null LocationHelper skips the request, yet awaitingLocation is still set
                    // true.
                    locationHelper.requestLocation(true);
                }
                pinCodeV2Activity.awaitingLocation = true;
                return;
            case 2:
                int NO_VALUE2 = PinCodeV2Activity.NO_VALUE;
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(pinCodeV2Activity, null, null, "PinCode_Back_Click", null, 118);
                // Cases 2, 3 and 6 differ only in the logged event name.
                pinCodeV2Activity.showSearchLayout();
                return;
            case 3:
                int NO_VALUE3 = PinCodeV2Activity.NO_VALUE;
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(pinCodeV2Activity, null, null, "PinCode_Change_Click", null, 118);
                pinCodeV2Activity.showSearchLayout();
                return;
            case 4:
                // Each binding read goes through tabsView cast to CardRowBinding and its views
                // cast to TextView.
                TabLayoutBinding tabLayoutBinding = pinCodeV2Activity.binding;
                CharSequence text;
                // Both panel texts go through trim, and each becomes null when the binding or
                // its text is missing.
                if (tabLayoutBinding == null || (text = ((TextView) ((CardRowBinding) tabLayoutBinding.tabsView).rightPanel).getText()) == null || (str2 = kotlin.text.StringsKt.trim((CharSequence) text.toString()).toString()) == null) {
                    str2 = null;
                }
                // str2 comes from the right panel and str3 from the footer row; str2 is later
                // reused as the formatted address.
                TabLayoutBinding tabLayoutBinding2 = pinCodeV2Activity.binding;
                CharSequence text2;
                String str3 = (tabLayoutBinding2 == null || (text2 = ((TextView) ((CardRowBinding) tabLayoutBinding2.tabsView).footerRow).getText()) == null || (str = kotlin.text.StringsKt.trim((CharSequence) text2.toString()).toString()) == null) ? null : str;
                TabLayoutBinding tabLayoutBinding3 = pinCodeV2Activity.binding;
                // A non-blank tag on the right panel later overrides the panel texts as the
                // formatted address.
                final Object tag = tabLayoutBinding3 != null ? ((TextView) ((CardRowBinding) tabLayoutBinding3.tabsView).rightPanel).getTag() : null;
                // The keyboard is hidden before the emptiness check, so it closes even when
                // nothing else happens.
                try {
                    View currentFocus2 = pinCodeV2Activity.getCurrentFocus();
                    if (currentFocus2 != null) {
                        Object systemService2 = pinCodeV2Activity.getSystemService("input_method");
                        InputMethodManager inputMethodManager2 = systemService2 instanceof InputMethodManager ? (InputMethodManager) systemService2 : null;
                        if (inputMethodManager2 != null) {
                            inputMethodManager2.hideSoftInputFromWindow(currentFocus2.getWindowToken(), 0);
                        }
                    }
                } catch (Exception ignored2) {
                }
                // Nothing happens unless at least one of the two panel texts is non-null and fails
                // isBlank.
                if ((str2 != null && !kotlin.text.StringsKt.isBlank(str2)) || (str3 != null && !kotlin.text.StringsKt.isBlank(str3))) {
                    SharedPreferences preferences = SharedPrefs.prefs;
                    PinCodeDetailsResponse pinCodeDetails = pinCodeV2Activity.pinCodeDetails;
                    // The area is stored under pincodearea before the token check, so it is
                    // written on both the request path and the fallback path; missing details
                    // store null.
                    SharedPrefs.putString("pincodearea", (pinCodeDetails == null || (storePincodeDetails6 = pinCodeDetails.getStorePincodeDetails()) == null) ? null : storePincodeDetails6.getArea());
                    // The request is sent only when com.bumptech.glide.SharedAppState.getDmToken() returns a value
                    // that fails isBlank. Otherwise the stored store details are applied through
                    // onStoreDetailsLoaded.
                    if (com.bumptech.glide.SharedAppState.getDmToken() != null) {
                        // The token is read a second time. A null on this read still lets the
                        // request go out, since only a non-null blank value is rejected.
                        String storedValue = com.bumptech.glide.SharedAppState.getDmToken();
                        if (storedValue == null || !kotlin.text.StringsKt.isBlank(storedValue)) {
                            // Example with no tag: right panel "Main Road" and footer "City
                            // 123456" give "Main Road, City 123456". A blank right panel gives the
                            // footer alone, or "" if the footer is null. A blank footer leaves the
                            // right panel text alone.
                            if (tag == null || kotlin.text.StringsKt.isBlank(tag.toString())) {
                                if (str2 == null || kotlin.text.StringsKt.isBlank(str2)) {
                                    str2 = str3 == null ? "" : str3;
                                } else if (str3 != null && !kotlin.text.StringsKt.isBlank(str3)) {
                                    str2 = str2 + ", " + str3;
                                }
                            } else {
                                // The tag is trimmed the same way as the panel texts.
                                str2 = kotlin.text.StringsKt.trim((CharSequence) tag.toString()).toString();
                            }
                            // Area, pincode and store id come from pinCodeDetails, while lat and
                            // long come from currentPinCodeDetails; each field is null when its
                            // source is missing.
                            ConfirmPinCodeRequest confirmPinCodeRequest = new ConfirmPinCodeRequest();
                            PinCodeDetailsResponse pinCodeDetails2 = pinCodeV2Activity.pinCodeDetails;
                            confirmPinCodeRequest.setArea((pinCodeDetails2 == null || (storePincodeDetails5 = pinCodeDetails2.getStorePincodeDetails()) == null) ? null : storePincodeDetails5.getArea());
                            PinCodeDetailsResponse pinCodeDetails3 = pinCodeV2Activity.pinCodeDetails;
                            confirmPinCodeRequest.setPincode((pinCodeDetails3 == null || (storePincodeDetails4 = pinCodeDetails3.getStorePincodeDetails()) == null) ? null : storePincodeDetails4.getPincode());
                            PinCodeDetailsResponse pinCodeDetails4 = pinCodeV2Activity.pinCodeDetails;
                            confirmPinCodeRequest.setStorePincodeDetailsId((pinCodeDetails4 == null || (storePincodeDetails3 = pinCodeDetails4.getStorePincodeDetails()) == null) ? null : storePincodeDetails3.getStorePincodeDetailsId());
                            PinCodeDetailsResponse pinCodeDetailsResponse = pinCodeV2Activity.currentPinCodeDetails;
                            confirmPinCodeRequest.setLat(pinCodeDetailsResponse != null ? pinCodeDetailsResponse.getLat() : null);
                            PinCodeDetailsResponse pinCodeDetailsResponse2 = pinCodeV2Activity.currentPinCodeDetails;
                            confirmPinCodeRequest.setLong(pinCodeDetailsResponse2 != null ? pinCodeDetailsResponse2.getLong() : null);
                            // The formatted address is str2 after the merge above: the tag, the
                            // joined texts, or one of them.
                            confirmPinCodeRequest.setFormattedAddress(str2);
                            PinCodeViewModel viewModel = pinCodeV2Activity.getViewModel();
                            // isLoading is read once here, so the task sees its value at launch,
                            // not later changes.
                            boolean isLoading = pinCodeV2Activity.isLoading;
                            // Launched in the view model's scope with the default start, so it is
                            // scheduled right away and cancelled if the view model is cleared.
                            kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ConfirmPinCodeTask(viewModel, confirmPinCodeRequest, isLoading, null));
                            return;
                        }
                    }
                    // Reached when the token is null or blank: the stored store details, possibly
                    // null, go to onStoreDetailsLoaded without a request.
                    PinCodeDetailsResponse pinCodeDetails5 = pinCodeV2Activity.pinCodeDetails;
                    pinCodeV2Activity.onStoreDetailsLoaded(pinCodeDetails5 != null ? pinCodeDetails5.getStorePincodeDetails() : null);
                    return;
                }
                // Both texts are null or blank, so only the keyboard hide has run.
                return;
            case 5:
                int NO_VALUE5 = PinCodeV2Activity.NO_VALUE;
                Bundle bundle = new Bundle();
                // selectedSuggestion is read again for each field, each read null-safe.
                SuggestedPinCodeItem suggestedPinCodeItem = pinCodeV2Activity.selectedSuggestion;
                // Unlike the other events, this one carries a bundle with the suggestion's pincode
                // under uniqueId.
                bundle.putString("uniqueId", suggestedPinCodeItem != null ? suggestedPinCodeItem.getPincode() : null);
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(pinCodeV2Activity, null, null, "PinCode_Nearby_Confirm_Click", bundle, 102);
                // The suggestion's pincode fills both primaryText and pincode, and its area fills
                // both secondaryText and area. With no selected suggestion all four are null.
                SearchResultItem searchResultItem = new SearchResultItem();
                SuggestedPinCodeItem suggestedPinCodeItem2 = pinCodeV2Activity.selectedSuggestion;
                searchResultItem.setPrimaryText(suggestedPinCodeItem2 != null ? suggestedPinCodeItem2.getPincode() : null);
                SuggestedPinCodeItem suggestedPinCodeItem3 = pinCodeV2Activity.selectedSuggestion;
                searchResultItem.setSecondaryText(suggestedPinCodeItem3 != null ? suggestedPinCodeItem3.getArea() : null);
                SuggestedPinCodeItem suggestedPinCodeItem4 = pinCodeV2Activity.selectedSuggestion;
                searchResultItem.setPincode(suggestedPinCodeItem4 != null ? suggestedPinCodeItem4.getPincode() : null);
                SuggestedPinCodeItem suggestedPinCodeItem5 = pinCodeV2Activity.selectedSuggestion;
                searchResultItem.setArea(suggestedPinCodeItem5 != null ? suggestedPinCodeItem5.getArea() : null);
                // The search runs through the view model and is given the current
                // permissionGranted flag.
                PinCodeViewModel.searchPinCodes(pinCodeV2Activity.getViewModel(), searchResultItem, null, null, pinCodeV2Activity.permissionGranted, 30);
                return;
            case 6:
                int NO_VALUE6 = PinCodeV2Activity.NO_VALUE;
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(pinCodeV2Activity, null, null, "PinCode_Different_Location_Click", null, 118);
                pinCodeV2Activity.showSearchLayout();
                return;
            case 7:
                int NO_VALUE7 = PinCodeV2Activity.NO_VALUE;
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(pinCodeV2Activity, null, null, "PinCode_Banner_Click", null, 118);
                // Cases 7 and 8 only log an event.
                return;
            case 8:
                int NO_VALUE8 = PinCodeV2Activity.NO_VALUE;
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(pinCodeV2Activity, null, null, "PinCode_Empty_Space_Click", null, 118);
                return;
            default:
                int NO_VALUE9 = PinCodeV2Activity.NO_VALUE;
                // Logs before setting the flags; otherwise this is the same location request as
                // case 1.
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(pinCodeV2Activity, null, null, "PinCode_Turn_On_Location_Click", null, 118);
                pinCodeV2Activity.permissionGranted = true;
                pinCodeV2Activity.isLoading = false;
                LocationHelper locationHelper2 = pinCodeV2Activity.locationHelper;
                if (locationHelper2 != null) {
                    locationHelper2.requestLocation(true);
                }
                pinCodeV2Activity.awaitingLocation = true;
                return;
        }
    }
}
