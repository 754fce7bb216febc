/*
 * Parcelable holder for a map position, a place name and an address. writeToParcel writes them in
 * the order position, name, address, and CREATOR, built from ParcelCreator(16), rebuilds
 * instances.
 */
package in.dmart.uimodel;

import app.errors.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

public class LocationInfo implements Parcelable {

    public LatLng latLng;
    public String locationName;
    public String address;

    public LocationInfo() {}

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int position) {
        // Whatever reads this parcel must read the three values in this same order, or they land
        // in the wrong fields.
        parcel.writeParcelable(latLng, position);
        parcel.writeString(locationName);
        parcel.writeString(address);
    }

    /**
     * Leaves every field null, like the no-argument constructor.
     */
    public LocationInfo(int ignored) {}

    public static final Creator<LocationInfo> CREATOR = (Creator) new ParcelCreator(16);
}
