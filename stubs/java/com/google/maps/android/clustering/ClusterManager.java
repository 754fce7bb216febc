// Stand-in for com.google.maps.android.clustering.ClusterManager (android-maps-utils, not on Maven
// Central): keeps the items and hands them to its renderer on cluster() and after camera moves.
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.view.ClusterRenderer;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.collections.MarkerManager;

import java.util.ArrayList;
import java.util.List;

public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraIdleListener,
        GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener {
    private final MarkerManager.Collection markers = new MarkerManager().new Collection();
    private final List<T> items = new ArrayList<>();
    private ClusterRenderer<T> renderer;

    public ClusterManager(Context context, GoogleMap map) {
        renderer = new DefaultClusterRenderer<>(context, map, this);
    }

    public MarkerManager.Collection getMarkerCollection() {
        return markers;
    }

    public List<T> getItems() {
        return items;
    }

    public boolean addItem(T item) {
        return items.add(item);
    }

    public void setRenderer(ClusterRenderer<T> renderer) {
        this.renderer = renderer;
    }

    public ClusterRenderer<T> getRenderer() {
        return renderer;
    }

    public void setAnimation(boolean animate) {
        renderer.setAnimation(animate);
    }

    /**
     * Hands the renderer a copy of every item at once, ungrouped, whereas the real manager
     * clusters them on a background task.
     */
    public void cluster() {
        renderer.onItemsChanged(new ArrayList<>(items));
    }

    /**
     * Re-renders on every idle, unlike the real manager, which usually re-clusters only when the
     * zoom has changed.
     */
    @Override
    public void onCameraIdle() {
        cluster();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return markers.markerClickListener != null && markers.markerClickListener.onMarkerClick(marker);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        if (markers.infoWindowClickListener != null) markers.infoWindowClickListener.onInfoWindowClick(marker);
    }
}
