/*
 * Delivers a latitude and longitude to a target chosen by type. Type 0 and the default hand a
 * kotlin Pair straight to a result handler or a SwitchCallback, while types 1 and 2
 * reverse-geocode for a map activity. Geocoding runs in a GeocodeTask on a new thread when
 * Geocoder is present. Otherwise a Crashlytics exception is recorded and the callback gets three
 * empty strings at once, on the calling thread.
 */
package app.pincode2;

import address.listing.callbacks.AddressLocationHandler;
import address.listing.callbacks.AddressResultHandler;

import pincode.map.AddressLookupCallback;

import app.orders.ui.SwitchCallback;

import kotlin.Pair;
import kotlin.Triple;

import android.location.Geocoder;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import in.dmart.address.v5.activities.AddressMapActivity;
import in.dmart.pincode.v3.PinCodeMapActivity;

public final class LocationCallbackRunnable implements Runnable {

    public final int type;

    /**
     * Cast by type: 0 to AddressResultHandler, 1 to AddressMapActivity, 2 to PinCodeMapActivity,
     * any other to SwitchCallback. A mismatch throws ClassCastException.
     */
    public final Object target;

    public final double latitude;

    public final double longitude;

    public LocationCallbackRunnable(Object target, double latitude, double longitude, int type) {
        this.type = type;
        this.target = target;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final void run() {
        double lat = this.latitude;
        double lng = this.longitude;
        switch (this.type) {
            case 0:
                Pair<Double, Double> pair = new Pair<>(lat, lng);
                AddressResultHandler addressResultHandler = (AddressResultHandler) this.target;
                addressResultHandler.invoke(pair);
                break;
            case 1:
                int NO_VALUE = AddressMapActivity.NO_VALUE;
                final AddressMapActivity addressMapActivity = (AddressMapActivity) this.target;
                AddressLocationHandler addressLocationHandler = new AddressLocationHandler(addressMapActivity, lat, lng, 0);
                if (!Geocoder.isPresent()) {
                    // Swallowing errors here keeps a Crashlytics failure from skipping the
                    // callback below.
                    try {
                        FirebaseCrashlytics.getInstance().recordException(new Exception("Geocoder not present [1]"));
                    } catch (Exception ignored) {
                    }
                    // The handler is still called, with three empty strings, when no geocoding can
                    // run.
                    addressLocationHandler.invoke(new Triple<>("", "", ""));
                } else {
                    // run returns without waiting for this thread.
                    new Thread(new GeocodeTask(addressMapActivity, lat, lng, addressLocationHandler, 0)).start();
                }
                break;
            case 2:
                final PinCodeMapActivity pinCodeMapActivity = (PinCodeMapActivity) this.target;
                // Same flow as type 1, but with an AddressLookupCallback and GeocodeTask's last
                // argument set to 1 instead of 0.
                AddressLookupCallback addressLookupCallback = new AddressLookupCallback(pinCodeMapActivity, lat, lng, 0);
                pinCodeMapActivity.analyticsHelper.getClass();
                if (!Geocoder.isPresent()) {
                    try {
                        FirebaseCrashlytics.getInstance().recordException(new Exception("Geocoder not present [1]"));
                    } catch (Exception ignored2) {
                    }
                    addressLookupCallback.invoke(new Triple<>("", "", ""));
                } else {
                    new Thread(new GeocodeTask(pinCodeMapActivity, lat, lng, addressLookupCallback, 1)).start();
                }
                break;
            default:
                Pair<Double, Double> pair2 = new Pair<>(lat, lng);
                ((SwitchCallback) this.target).invoke(pair2);
                break;
        }
    }
}
