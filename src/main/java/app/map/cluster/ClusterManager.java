/*
 * Links a GoogleMap to clustering. Items are stored in the ClusterCacheCleaner index under its
 * write lock. When the camera settles at a new zoom level, requestUpdate cancels the running
 * ClusterUpdateTask and starts a new one for the current zoom. That task passes the resulting
 * clusters to the renderer. Marker and info-window clicks go to the shared MarkerStore. The
 * manager's own lock only guards replacing updateTask, while the index has a separate lock for
 * item data.
 */
package app.map.cluster;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;

import java.util.HashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.cluster.ClusterCache;
import app.cluster.ClusterCacheCleaner;
import app.cluster.ClusterStore;
import app.net.MarkerStoreTask;
import cluster.render.ClusterRenderer;
import markers.ClusterListeners;
import markers.MarkerStore;

public final class ClusterManager implements GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener {
    /**
     * Null until the first camera idle; it records the position at the last zoom that triggered a
     * recluster.
     */
    public CameraPosition lastCameraPosition;
    /**
     * Guards the swap of updateTask so two concurrent requestUpdate calls cannot each cancel and
     * replace the same task.
     */
    public final ReentrantReadWriteLock lock;
    public final ClusterCacheCleaner index;
    public final GoogleMap map;
    public final ClusterListeners clusters;
    public final MarkerStore markerStore;
    /**
     * markers and clusters are separate listener collections built over the one MarkerStore.
     */
    public final ClusterListeners markers;
    public ClusterRenderer renderer;
    /**
     * Never null: the constructor sets an unstarted task, so requestUpdate can cancel it without a
     * null check.
     */
    public ClusterUpdateTask updateTask;

    public ClusterManager(Context context, GoogleMap googleMap) {
        MarkerStore markerStore = new MarkerStore();
        new HashMap();
        markerStore.markerMap = new HashMap();
        markerStore.map = googleMap;
        Looper mainLooper = Looper.getMainLooper();
        // Posted to the main looper, so MarkerStoreTask runs after the constructor returns, not
        // during it.
        new Handler(mainLooper).post(new MarkerStoreTask(markerStore, 7));
        this.lock = new ReentrantReadWriteLock();
        this.map = googleMap;
        this.markerStore = markerStore;
        this.markers = new ClusterListeners(this.markerStore);
        this.clusters = new ClusterListeners(this.markerStore);
        // The renderer receives this manager before index and updateTask are set; setListeners is
        // called last, once every field is assigned.
        this.renderer = new ClusterRenderer(context, googleMap, this);
        ClusterStore store = new ClusterStore();
        ClusterCache cache = new ClusterCache(store);
        ClusterCacheCleaner cleaner = new ClusterCacheCleaner(3);
        cleaner.manager = cache;
        this.index = cleaner;
        this.updateTask = new ClusterUpdateTask(this);
        this.renderer.setListeners();
    }

    public final void addItem(ClusterItem clusterItem) {
        ClusterCacheCleaner index = this.index;
        index.lock.writeLock().lock();
        try {
            // Adding an item does not start a recluster; new items show up only after
            // requestUpdate runs, either directly or through a zoom change.
            index.manager.addItem(clusterItem);
        } finally {
            // The lock is released through index.unlock in finally, so an exception from addItem
            // does not leave the index locked.
            index.unlock();
        }
    }

    public final void requestUpdate() {
        ReentrantReadWriteLock.WriteLock writeLock = this.lock.writeLock();
        writeLock.lock();
        try {
            // cancel(true) may interrupt a running task, and a cancelled AsyncTask does not reach
            // onPostExecute, so clusters computed for an old zoom are not rendered.
            this.updateTask.cancel(true);
            this.updateTask = new ClusterUpdateTask(this);
            ClusterUpdateTask task = this.updateTask;
            // The zoom is read from the camera when this runs, not when the task starts, and is
            // passed as the task's single parameter.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this.map.getCameraPosition().zoom);
        } finally {
            writeLock.unlock();
        }
    }

    public final void setRenderer(ClusterRenderer clusterRenderer) {
        this.renderer.getClass();
        this.renderer.getClass();
        // Clears both listener collections and nulls all three listener slots on the manager that
        // the outgoing renderer points to. For the renderer built in the constructor, that manager
        // is this one.
        this.markers.clear();
        this.clusters.clear();
        ClusterManager clusterManager = this.renderer.clusterManager;
        ClusterListeners clusterListeners = clusterManager.clusters;
        clusterListeners.clickListener = null;
        clusterListeners.itemClickListener = null;
        clusterListeners.infoWindowListener = null;
        ClusterListeners clusterListeners2 = clusterManager.markers;
        clusterListeners2.clickListener = null;
        clusterListeners2.itemClickListener = null;
        clusterListeners2.infoWindowListener = null;

        // The new renderer registers its listeners first, then requestUpdate recomputes the
        // clusters so it draws the current items.
        this.renderer = clusterRenderer;
        this.renderer.setListeners();
        this.renderer.getClass();
        this.renderer.getClass();
        this.renderer.getClass();
        this.renderer.getClass();
        this.renderer.getClass();
        this.renderer.getClass();
        requestUpdate();
    }

    @Override
    public final void onCameraIdle() {
        ClusterRenderer clusterRenderer = this.renderer;
        // A renderer that listens for camera idle gets the event first, before the manager decides
        // whether to recluster.
        if (clusterRenderer instanceof GoogleMap.OnCameraIdleListener) {
            ((GoogleMap.OnCameraIdleListener) clusterRenderer).onCameraIdle();
        }
        GoogleMap googleMap = this.map;
        googleMap.getCameraPosition();
        this.index.getClass();
        CameraPosition cameraPosition = this.lastCameraPosition;
        // Reclusters on the first idle, or when the zoom differs exactly from the last recorded
        // one; panning at zoom 12.0 triggers nothing, while moving from 12.0 to 13.5 records the
        // new position and calls requestUpdate.
        if (cameraPosition == null || cameraPosition.zoom != googleMap.getCameraPosition().zoom) {
            this.lastCameraPosition = this.map.getCameraPosition();
            requestUpdate();
        }
    }

    @Override
    public final void onInfoWindowClick(Marker marker) {
        this.markerStore.onInfoWindowClick(marker);
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        // The MarkerStore result is returned to the map; true consumes the click and skips the
        // map's default marker behaviour.
        return this.markerStore.onMarkerClick(marker);
    }
}
