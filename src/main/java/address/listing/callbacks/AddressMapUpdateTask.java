/*
 * Applies a chosen address to the map screen, then starts a pin-code lookup for it. The
 * constructor only stores values, and run does all the work. run first writes the values into the
 * activity's fields. It then shows the trimmed formatted address in the binding. Last, it launches
 * a PinCodeLookup coroutine in the activity view model's scope, passing two callbacks built on the
 * same activity and binding.
 */
package address.listing.callbacks;


import kotlinx.coroutines.BuildersKt;

import address.listing.viewmodel.LocationAddressHelper;
import address.listing.viewmodel.PinCodeLookup;

import androidx.lifecycle.ViewModelKt;

import app.orders.ui.ActionRunner;
import app.orders.ui.SwitchCallback;
import app.ui.binding.AddressMapBinding;

import in.dmart.address.v5.activities.AddressMapActivity;

public final class AddressMapUpdateTask implements Runnable {

    public final AddressMapActivity activity;

    public final String addressLabel;

    public final String addressSubtitle;

    public final String addressSessionToken;

    public final String addressText;

    public final double latitude;

    public final double longitude;

    public final AddressMapBinding binding;

    public final String formattedAddress;

    public final String pinCode;


    /**
     * Only stores the arguments; run reads them unchanged, so the activity and binding must still
     * be usable when run is called.
     */
    public AddressMapUpdateTask(AddressMapActivity activity, String addressLabel, String addressSubtitle, String addressSessionToken, String addressText, double latitude, double longitude, AddressMapBinding binding, String formattedAddress, String pinCode) {
        this.activity = activity;
        this.addressLabel = addressLabel;
        this.addressSubtitle = addressSubtitle;
        this.addressSessionToken = addressSessionToken;
        this.addressText = addressText;
        this.latitude = latitude;
        this.longitude = longitude;
        this.binding = binding;
        this.formattedAddress = formattedAddress;
        this.pinCode = pinCode;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The label goes into the activity's pinCode field, the subtitle into locality and the
        // session token into placeId, as named here; all of these writes finish before the
        // coroutine is launched.
        this.activity.pinCode = this.addressLabel;
        this.activity.locality = this.addressSubtitle;
        this.activity.placeId = this.addressSessionToken;
        AddressMapActivity addressMapActivity = this.activity;
        String text = this.addressText;
        // A null address text becomes an empty string, so this task never leaves addressLine1
        // null.
        if (text == null) {
            text = "";
        }
        addressMapActivity.addressLine1 = text;
        this.activity.latitude = this.latitude;
        this.activity.longitude = this.longitude;
        // Leading and trailing whitespace is removed before display, e.g. "  12 Main Rd " shows as
        // "12 Main Rd"; a null formatted address clears the view with an empty string.
        this.binding.addressTextView.setText(this.formattedAddress != null ? kotlin.text.StringsKt.trim((CharSequence) this.formattedAddress).toString() : "");
        AddressMapActivity viewModelOwner = this.activity;
        LocationAddressHelper viewModel = viewModelOwner.getViewModel();
        Double lat = this.latitude;
        Double lng = this.longitude;
        String sessionToken = this.addressSessionToken;
        String pinCodeValue = this.pinCode;
        AddressMapActivity mapActivity = this.activity;
        AddressMapBinding mapBinding = this.binding;
        // Both callbacks get the same kind value 10 and the same activity and binding, and are
        // handed only to the lookup.
        ActionRunner actionRunner = new ActionRunner(10, mapActivity, mapBinding);
        SwitchCallback switchCallback = new SwitchCallback(10, mapActivity, mapBinding);
        // With the default start the lookup is scheduled at once in the view model's scope, so it
        // is cancelled if that view model is cleared; it gets the label, coordinates, session
        // token, pin code and both callbacks.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PinCodeLookup(this.addressLabel, lat, lng, sessionToken, pinCodeValue, switchCallback, actionRunner, null));
    }
}
