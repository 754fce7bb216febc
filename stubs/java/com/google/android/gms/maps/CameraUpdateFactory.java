// Stand-in for com.google.android.gms.maps.CameraUpdateFactory (play-services-maps, not on Maven
// Central).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    /** Zoom is clamped to the map's range, 2 to 21. */
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, Math.max(2f, Math.min(21f, zoom)));
    }
}
