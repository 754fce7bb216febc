/*
 * Redraws the cluster markers for one camera state, then calls doneCallback. If the target set
 * equals the renderer's last one, it stops at once. Otherwise it queues a MarkerTask per cluster
 * in a RenderBatch and waits. It then removes or animates away the old markers that the new set
 * did not keep, waits again, and commits markers, clusters and zoom onto the shared
 * ClusterRenderer. zoom, projection, doneCallback and pixelScale must all be set before run is
 * called.
 */
package cluster.render;

import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import java.util.concurrent.ConcurrentHashMap;

import app.map.cluster.Cluster;
import app.segment.ActionRunnable;

import geometry.PixelScale;
import geometry.Point2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public final class ClusterRenderTask implements Runnable {
    public final Set<Cluster> items;
    public final ClusterRenderer renderer;

    // Set by RenderHandler before the task is executed
    public float zoom;
    public Projection projection;
    public ActionRunnable doneCallback;
    public PixelScale pixelScale;

    public ClusterRenderTask(ClusterRenderer renderer, Set<Cluster> items) {
        this.renderer = renderer;
        this.items = items;
    }

    @Override public final void run() {
        // Null on either side counts as an empty set; when the two sets match, doneCallback still
        // runs, just as at the end of run.
        if ((renderer.clusters != null ? Collections.unmodifiableSet(renderer.clusters) : Collections.emptySet()).equals(items != null ? Collections.unmodifiableSet(items) : Collections.emptySet())) {
            doneCallback.run();
            return;
        }

        final RenderBatch batch = new RenderBatch(renderer);
        // Zooming in moves new markers out of old clusters, and zooming out merges old markers
        // into new ones. Example: going from 14 to 12 gives zoomDelta -2, which still allows the
        // merge animation below; going from 16 to 12 gives -4, which does not.
        final boolean zoomingIn = zoom > renderer.zoomLevel;
        final float zoomDelta = zoom - renderer.zoomLevel;

        final Set<MarkerEntry> oldMarkers = renderer.markers;
        LatLngBounds visibleBounds;
        try {
            // If the projection throws, the bounds shrink to the single point 0,0, so nearly every
            // cluster and marker is then handled as off-screen.
            visibleBounds = projection.getVisibleRegion().latLngBounds;
        } catch (Exception e) { e.printStackTrace(); visibleBounds = LatLngBounds.builder().include(new LatLng(0, 0)).build(); }
        /*
         * Calculate animation sources
         */
        final ArrayList<Point2> oldDrawnClusters;

        // Sources are the previous visible clusters of at least minClusterSize items; with no
        // previous frame, or with animation off, the list is null and findClosest returns null.
        if (renderer.clusters == null || !renderer.animate) {
            oldDrawnClusters = null;
        } else {
            oldDrawnClusters = new ArrayList<>();
            for (Cluster cluster: renderer.clusters) {
                if (cluster.getSize() < renderer.minClusterSize) continue;
                if (!visibleBounds.contains(cluster.getPosition())) continue;
                oldDrawnClusters.add(pixelScale.toPoint(cluster.getPosition()));
            }
        }
        final Set<MarkerEntry> newMarkers = Collections.newSetFromMap(new ConcurrentHashMap<>());
        final Set<Cluster> clusters = items != null ? items : Collections.<Cluster>emptySet();
        for (Cluster cluster : clusters) {
            boolean onScreen = visibleBounds.contains(cluster.getPosition());

            // check if we should animate source
            if (zoomingIn && onScreen && renderer.animate) {
                // The new marker starts at the nearest old cluster within maxDistance pixels; when
                // none is near enough, null is passed instead.
                Point2 closest = ClusterRenderer.findClosest(renderer, oldDrawnClusters, pixelScale.toPoint(cluster.getPosition()));
                if (closest != null) {
                    LatLng latLng = pixelScale.toLatLng(closest);
                    batch.add(true, new MarkerTask(renderer, cluster, newMarkers, latLng));
                } else batch.add(true, new MarkerTask(renderer, cluster, newMarkers, null));
            } else
                batch.add(onScreen, new MarkerTask(renderer, cluster, newMarkers, null));
        }

        // Markers kept in the new set are not removed below
        batch.waitUntilFree();
        // oldMarkers is the renderer's own set, so this trims it in place to the markers no longer
        // wanted.
        oldMarkers.removeAll(newMarkers);

        /*
         * Animate markers into clusters
         */
        final ArrayList<Point2> newDrawnClusters;
        if (!renderer.animate) {
            newDrawnClusters = null;
        } else {
            newDrawnClusters = new ArrayList<>();
            for (Cluster cluster: clusters) {
                if (cluster.getSize() < renderer.minClusterSize) continue;
                if (!visibleBounds.contains(cluster.getPosition())) continue;
                newDrawnClusters.add(pixelScale.toPoint(cluster.getPosition()));
            }
        }

        for (MarkerEntry marker : oldMarkers) {
            boolean onScreen = visibleBounds.contains(marker.position);
            final Marker m = marker.marker;

            // A removal is animated only when zooming out by less than three levels on a visible
            // marker; the others go straight to batch.remove with their on-screen flag.
            boolean canRemove = !zoomingIn && (zoomDelta > -3) && onScreen && renderer.animate;
            if (canRemove) {
                final Point2 point = pixelScale.toPoint(marker.position);
                final Point2 closest = ClusterRenderer.findClosest(renderer, newDrawnClusters, point);
                if (closest != null) {
                    LatLng animateTo = pixelScale.toLatLng(closest);
                    LatLng from = marker.position;
                    // The animation list belongs to the batch, so the task is added under its
                    // lock; removeOnComplete drops the marker once it reaches the cluster.
                    ReentrantLock lock = batch.lock;
                    lock.lock();
                    ClusterRenderer owner = batch.renderer;
                    AnimationTask task = new AnimationTask(owner, marker, from, animateTo);
                    task.markerManager = owner.clusterManager.markerManager;
                    task.removeOnComplete = true;
                    batch.animationTasks.add(task);
                    lock.unlock();
                }
                else batch.remove(true, m); // No cluster to merge into
            } 
            else batch.remove(onScreen, m);
        }
        batch.waitUntilFree();
        renderer.markers = newMarkers;
        renderer.clusters = items;
        renderer.zoomLevel = zoom;
        doneCallback.run();
    }
}
