/*
 * Holds the clustering items in insertion order and a spatial index over the unit square; both are
 * guarded by locking on the index.
 */
package app.cluster;

import app.navigation.BottomNavController;

import java.util.LinkedHashSet;

public final class ClusterStore extends BottomNavController {

    public final int           maxItems = 100;
    public final LinkedHashSet<SingleCluster>  items = new LinkedHashSet<>();

    public final V3.a_2      index           = new V3.a_2(new T3.a_2(0.0, 1.0, 0.0, 1.0), 0);

    public ClusterStore() {
        super(3);
    }
}
