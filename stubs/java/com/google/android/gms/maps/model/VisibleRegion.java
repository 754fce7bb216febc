// Stand-in for com.google.android.gms.maps.model.VisibleRegion (play-services-maps, not on Maven
// Central): the part of the map that the camera shows.
package com.google.android.gms.maps.model;

public final class VisibleRegion {
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
