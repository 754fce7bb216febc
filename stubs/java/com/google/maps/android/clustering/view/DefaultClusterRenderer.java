// Stand-in for com.google.maps.android.clustering.view.DefaultClusterRenderer (android-maps-utils, not
// on Maven Central): puts one marker per item on the map (no grouping), after
// onBeforeClusterItemRendered has dressed its options.
package com.google.maps.android.clustering.view;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import java.util.Collection;

public class DefaultClusterRenderer<T extends ClusterItem> implements ClusterRenderer<T> {
    protected final Context context;
    protected final GoogleMap map;
    public boolean animate;

    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        this.context = context;
        this.map = map;
    }

    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
    }

    @Override
    public void onItemsChanged(Collection<T> items) {
        if (map == null) return;
        // Removes every marker on the map, whereas the real renderer removes only the markers it
        // drew itself.
        map.clear();
        for (T item : items) {
            MarkerOptions options = new MarkerOptions().position(item.getPosition()).title(item.getTitle()).snippet(item.getSnippet());
            onBeforeClusterItemRendered(item, options);
            map.addMarker(options);
        }
    }

    @Override
    public void setAnimation(boolean animate) {
        this.animate = animate;
    }
}
