// Stand-in for com.google.maps.android.clustering.view.ClusterRenderer (android-maps-utils, not on
// Maven Central): draws what the cluster manager hands it.
package com.google.maps.android.clustering.view;

import com.google.maps.android.clustering.ClusterItem;

import java.util.Collection;

public interface ClusterRenderer<T extends ClusterItem> {
    void onItemsChanged(Collection<T> items);

    void setAnimation(boolean animate);
}
