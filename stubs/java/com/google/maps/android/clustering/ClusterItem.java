// Stand-in for com.google.maps.android.clustering.ClusterItem (android-maps-utils, not on Maven Central):
// an item the cluster manager places on the map.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();

    String getTitle();

    String getSnippet();
}
