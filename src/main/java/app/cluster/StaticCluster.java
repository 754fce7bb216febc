/*
 * Multi-item cluster built during clustering. Its center is fixed, taken from the seed item's
 * position, and its members sit in a mutable, insertion-ordered set whose size is the cluster
 * size.
 */
package app.cluster;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collection;
import java.util.LinkedHashSet;

public final class StaticCluster implements P3.a_2 {

    public final LinkedHashSet<P3.b_2>    items;

    public final LatLng                center;

    public StaticCluster(final LatLng center) {
        this.items = new LinkedHashSet<>();
        // The center never changes as members are added or removed.
        this.center = center;
    }

    @Override
    public LatLng getPosition() {
        return this.center;
    }

    @Override
    public int a() {
        return this.items.size();
    }

    @Override
    public Collection b() {
        return this.items;
    }

    /**
     * Hash and equality include the current members, so two clusters with the same center and the
     * same members compare equal.
     */
    @Override
    public int hashCode() {
        return this.center.hashCode() + this.items.hashCode();
    }

    @Override
    public boolean equals(final Object other) {
        if (!(other instanceof StaticCluster)) {
            return false;
        }

        final StaticCluster cluster = ((StaticCluster) other);
        return cluster.center.equals(this.center) && cluster.items.equals(this.items);
    }

    @Override
    public String toString() {
        return "StaticCluster{" +
                "mCenter=" + center +
                ", mItems.size=" + items.size() +
                '}';
    }
}
