/*
 * Runs at most one ClusterRenderTask at a time. Message 0 starts the pending task unless one is
 * already scheduled. Message 1 clears that flag and resends 0 if another task is waiting.
 */
package cluster.render;

import android.os.Handler;
import android.os.Message;

import com.google.android.gms.maps.Projection;

import app.segment.ActionRunnable;

import geometry.PixelScale;

public final class RenderHandler extends Handler {
    public final ClusterRenderer renderer;
    public boolean scheduled = false;
    public ClusterRenderTask pendingTask = null;

    public RenderHandler(ClusterRenderer renderer) {
        this.renderer = renderer;
    }

    @Override public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            scheduled = false;
            if (pendingTask != null)
                sendEmptyMessage(0);
            return;
        }

        removeMessages(0);
        if (scheduled) return;
        if (pendingTask == null) return;

        final Projection projection = renderer.map.getProjection();
        ClusterRenderTask task;
        synchronized (RenderHandler.this) {
            task = pendingTask;
            pendingTask = null;
            scheduled = true;
        }
        task.doneCallback = new ActionRunnable(this, 20);
        task.projection = projection;
        task.zoom = renderer.map.getCameraPosition().zoom;
        // The world size in pixels is 256 times 2 to the lower of the new and previous zoom; zoom
        // 10 gives 262144.
        task.pixelScale = new PixelScale(Math.pow(2, Math.min(task.zoom, task.renderer.zoomLevel)) * 256.0);
        renderer.executor.execute(task);
    }
}
