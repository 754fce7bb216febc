// Stand-in for com.google.android.gms.maps.UiSettings (play-services-maps, not on Maven Central).
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean mapToolbarEnabled = true;

    public boolean isMapToolbarEnabled() {
        return mapToolbarEnabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }
}
