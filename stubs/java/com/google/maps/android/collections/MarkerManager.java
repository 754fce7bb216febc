// Stand-in for com.google.maps.android.collections.MarkerManager (android-maps-utils, not on Maven
// Central): a collection keeps the listeners and the info window adapter of its markers.
package com.google.maps.android.collections;

import com.google.android.gms.maps.GoogleMap;

public class MarkerManager {
    public class Collection {
        public GoogleMap.OnMarkerClickListener markerClickListener;
        public GoogleMap.OnInfoWindowClickListener infoWindowClickListener;
        public GoogleMap.InfoWindowAdapter infoWindowAdapter;

        public void setOnMarkerClickListener(GoogleMap.OnMarkerClickListener listener) {
            markerClickListener = listener;
        }

        public void setOnInfoWindowClickListener(GoogleMap.OnInfoWindowClickListener listener) {
            infoWindowClickListener = listener;
        }

        public void setInfoWindowAdapter(GoogleMap.InfoWindowAdapter adapter) {
            infoWindowAdapter = adapter;
        }
    }
}
