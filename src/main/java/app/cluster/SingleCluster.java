/*
 * Wraps one map item as a cluster of size one and projects its latitude and longitude to a point
 * in the unit square for the spatial index. Equality and hashing follow the wrapped item, so the
 * store's set holds each item once.
 */
package app.cluster;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

public final class SingleCluster implements P3.a_2 {

    public final P3.b_2          item;

    public final LatLng       position;

    public final U3.a_2              point;

    public final Set<P3.b_2> items;

    public SingleCluster(final P3.b_2 clusterItem) {
        this.item = clusterItem;
        this.position = clusterItem.getPosition();
        // Mercator projection: latitude 0, longitude 0 maps to (0.5, 0.5), longitude 180 gives x
        // 1.0, and northern latitudes give y below 0.5.
        final double worldX = 0.5 + position.longitude / 360.0;
        final double sinY = Math.sin(Math.toRadians(position.latitude));
        final double worldY = 0.5 - Math.log((1 + sinY) / (1 - sinY)) / (4 * Math.PI);
        this.point = new U3.a_2(worldX * 1, worldY * 1);
        // A one-element set, so b() always yields exactly the wrapped item.
        this.items = Collections.singleton(this.item);
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public int a() {
        return 1;
    }

    @Override
    public Collection b() {
        return items;
    }

    @Override
    public int hashCode() {
        return this.item.hashCode();
    }

    @Override
    public boolean equals(final Object other) {
        if (!(other instanceof SingleCluster)) {
            return false;
        }

        final SingleCluster singleCluster = ((SingleCluster) other);
        return singleCluster.item.equals(this.item);
    }
}
