/*
 * AsyncTask that computes clusters for one zoom level off the main thread and hands them to the
 * renderer. doInBackground reads from the ClusterCache while holding the index write lock, and
 * also queues work for the two neighbouring levels that are not yet cached. onPostExecute runs on
 * the main thread and stores a ClusterRenderTask in the RenderHandler, replacing any task still
 * stored there. It then posts message 0 so the handler can pick up that task.
 */
package app.map.cluster;

import app.cluster.ClusterCache;
import app.cluster.ClusterCacheCleaner;
import app.task.TaskRunnable;
import cluster.render.ClusterRenderTask;
import cluster.render.ClusterRenderer;
import cluster.render.RenderHandler;

import android.os.AsyncTask;

import java.util.Set;
import java.util.concurrent.Executor;

public final class ClusterUpdateTask extends AsyncTask<Float, Void, Set<? extends Cluster>> {
    public final ClusterManager manager;

    public ClusterUpdateTask(ClusterManager clusterManager) {
        this.manager = clusterManager;
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Set<? extends Cluster> set) {
        Set<? extends Cluster> set2 = set;
        ClusterRenderer clusterRenderer = this.manager.renderer;
        RenderHandler renderHandler = clusterRenderer.handler;
        // The assignment is made under the handler's monitor, so the handler sees a complete task
        // when it reads pendingTask under the same lock.
        synchronized (renderHandler) {
            renderHandler.pendingTask = new ClusterRenderTask(renderHandler.renderer, set2);
        }
        renderHandler.sendEmptyMessage(0);
    }

    @Override // android.os.AsyncTask
    public final Set<? extends Cluster> doInBackground(Float[] fArr) {
        Float[] fArr2 = fArr;
        ClusterCacheCleaner index = this.manager.index;
        index.lock.writeLock().lock();
        try {
            ClusterCache cache = index.manager;
            // The zoom is truncated, not rounded: 14.7 becomes level 14, and levels 13 and 15 are
            // then queued if they are missing. At zoom 0, level -1 is queued as well.
            int zoom = (int) fArr2[0].floatValue();
            Set<? extends Cluster> clusters = cache.getClusters(zoom);
            Executor executor = cache.executor;
            // Compute the neighbouring zoom levels in the background if they are not cached yet
            if (cache.zoomCache.get(zoom + 1) == null) {
                // The queued runnables run on the cache's executor and may finish after this
                // method has released the lock.
                executor.execute(new TaskRunnable(cache, zoom + 1, 1));
            }
            if (cache.zoomCache.get(zoom - 1) == null) {
                executor.execute(new TaskRunnable(cache, zoom - 1, 1));
            }
            return clusters;
        } finally {
            // Unlocking in finally frees the index even when getClusters throws.
            index.unlock();
        }
    }
}
