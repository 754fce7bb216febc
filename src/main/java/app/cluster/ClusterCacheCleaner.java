/*
 * Removes every item from a ClusterManager's store, resets its spatial index and empties the
 * per-zoom cluster cache.
 */
package app.cluster;

import app.navigation.BottomNavController;

public final class ClusterCacheCleaner extends BottomNavController {


    /**
     * Must be set before clearCache, which dereferences it without a check.
     */
    public ClusterManager manager;

    public void clearCache() {
        ClusterManager clusterManager = manager;
        // Locking on the index matches addItem and cluster generation, so they never see a
        // half-cleared store.
        synchronized (clusterManager.store.index) {
            clusterManager.store.items.clear();
            V3.a_2 qtIndex = clusterManager.store.index;
            qtIndex.d = null;
            if (qtIndex.c != null) {
                qtIndex.c.clear();
            }
        }
        clusterManager.tileCache.evictAll();
    }

    public ClusterCacheCleaner(int kind) {
        super(kind);
    }
}
