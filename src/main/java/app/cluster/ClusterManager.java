package app.cluster;

import app.navigation.BottomNavController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import collections.i_2;

public final class ClusterManager extends BottomNavController {

    public final i_2                               tileCache;
    public final ReentrantReadWriteLock            lock;
    public final ExecutorService                   executor;
    public final ClusterStore store;

    // region | Constructor |

    public ClusterManager(final ClusterStore store) {
        super(3);
        // Initialize any shared state.
        this.tileCache  = new i_2(5);
        this.lock       = new ReentrantReadWriteLock();
        this.executor   = Executors.newCachedThreadPool();
        this.store      = store;
    }

    // endregion
    // region | Store |

    /**
     * Adds the given items to the master store
     *
     * @param item the item to add
     * @return true if the item is unique and was added, or false if the already existed in the store
     */
    public boolean addItem(final P3.b_2 item) {
        final SingleCluster singleCluster = new SingleCluster(item);
        final boolean added;
        // The same monitor guards items and index in generateClusters and clearCache, so the set
        // and index change together.
        synchronized (store.index) {
            added = store.items.add(singleCluster);
            if (added) {
                // Only index the item when its point lies within the tree's bounds.
                final U3.a_2 point = singleCluster.point;
                // Points outside the unit square are kept in items but never indexed.
                if (store.index.a.a(point.a, point.b)) {
                    store.index.a(point.a, point.b, singleCluster);
                }
            }
        }
        if (added) {
            // Cached per-zoom results predate this item, so all of them are dropped.
            this.lock.writeLock().lock();
            {
                this.tileCache.evictAll();
            }
            this.lock.writeLock().unlock();
        }
        return added;
    }

    // endregion
    // region | Clusters |

    /**
     * Delivers the clusters for the given zoom level
     *
     * @param zoomLevel the zoom level to get clusters for
     * @return the clusters that are visible at this zoom level
     */
    public Set<P3.a_2> getClusters(final int zoomLevel) {
        Set<P3.a_2> results;

        // All reads will read after the last write,
        // i.e. we will get a result for zoom levels
        // that have been stored.
        this.lock.readLock().lock();
        {
            results = (Set<P3.a_2>) this.tileCache.get(zoomLevel);
        }
        this.lock.readLock().unlock();

        // If there is no result, generate clusters.
        // No match, generate result.
        if (results == null) {
            // A read lock cannot be upgraded to a write lock, so it is released first and the
            // cache is checked again.
            this.lock.writeLock().lock();
            {
                // Recheck the condition in case an existing writer completed.
                results = (Set<P3.a_2>) this.tileCache.get(zoomLevel);
                if (results == null) {
                    results = generateClusters(zoomLevel);
                    this.tileCache.put(zoomLevel, results);
                }
            }
            this.lock.writeLock().unlock();
        }

        return results;
    }

    private Set<P3.a_2> generateClusters(final int zoomLevel) {
        // Identify the bounds for cluster generation.
        final double tileCount = Math.pow(2, zoomLevel);
        // Example: zoom 0 gives 100 / 1 / 256 = 0.390625, and zoom 2 gives 100 / 4 / 256 =
        // 0.09765625. Each zoom step halves the search box.
        final double tileWidth = (this.store.maxItems / tileCount) / 256f;  // Normalized, not pixel coordinates

        final Set<SingleCluster> processed = new HashSet<>();
        final Set<P3.a_2> clusters = new HashSet<>();
        final Map<SingleCluster, Double> distances = new HashMap<>();
        final Map<SingleCluster, P3.a_2> itemToCluster = new HashMap<>();

        // Holds the store's monitor so items cannot be added or cleared while clusters are built.
        synchronized (this.store.index) {
            // Iterates in insertion order, so earlier items seed clusters first.
            for(SingleCluster item : this.store.items) {
                // Select items not processed yet.
                if (processed.contains(item))
                    continue;

                final double half = tileWidth / 2.0;
                final U3.a_2 point = item.point;
                final T3.a_2 bounds = new T3.a_2(
                        point.a - half, point.a + half,
                        point.b - half, point.b + half
                );

                final ArrayList<SingleCluster> itemsInBounds = new ArrayList<>();
                // The box is centered on the item, so when the item is indexed the result includes
                // it.
                this.store.index.b(bounds, itemsInBounds);

                // If only the item itself was returned, it stays a single cluster.
                if (itemsInBounds.size() == 1) {
                    clusters.add(item);
                    processed.add(item);
                    // A distance of 0 keeps a lone item from being pulled into a later cluster
                    // unless that cluster's seed is at the same point.
                    distances.put(item, 0.0);
                    continue;
                }

                // Create a new cluster around this item.
                final StaticCluster cluster = new StaticCluster(item.item.getPosition());
                clusters.add(cluster);
                StaticCluster containing;

                for (final SingleCluster inBounds : itemsInBounds) {
                    final Double currentDistance = distances.get(inBounds);

                    final double dx = inBounds.point.a - item.point.a;
                    final double dy = inBounds.point.b - item.point.b;
                    // Squared distance is enough for comparing which seed is closer.
                    final double distance = dx * dx + dy * dy;

                    // Compute if the item is already in a cluster.
                    if (currentDistance != null) {

                        // Item is already in a closer cluster.
                        if (currentDistance < distance) {
                            continue;
                        }

                        // Item was in another cluster.
                        // Remove from that cluster and use this one.
                        containing = (StaticCluster)itemToCluster.get(inBounds);
                        // Moves the item out of the cluster it joined earlier, so each item ends
                        // up in the nearest seed's cluster.
                        containing.items.remove(inBounds.item);
                    }

                    // Update the cluster's items
                    distances.put(inBounds, distance);
                    cluster.items.add(inBounds.item);
                    itemToCluster.put(inBounds, cluster);
                }

                // Every item in the box counts as handled and will not seed its own cluster.
                processed.addAll(itemsInBounds);
            }
        }

        return clusters;
    }

    // endregion
}
