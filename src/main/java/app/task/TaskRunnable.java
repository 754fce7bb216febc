/*
 * Runnable whose run() does one of four jobs picked by kind: report a typeface failure, fetch
 * clusters after a random delay, smooth-scroll a RecyclerView, or notify init listeners. arg is
 * the single int handed to that job.
 */
package app.task;

import java.util.ArrayList;
import java.util.List;

import app.cluster.ClusterManager;
import app.delegate.TaggedWrapper;
import app.fonts.TypefaceCallback;
import app.init.InitListener;
import androidx.core.util.Preconditions;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final int arg;
    public final Object target;

    public TaskRunnable(Object mergeSource, int arg, int kind) {
        this.kind = kind;
        this.target = mergeSource;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The wrapper's target may be null, and then nothing is reported.
                TypefaceCallback typefaceCallback = (TypefaceCallback) ((TaggedWrapper) this.target).target;
                if (typefaceCallback != null) {
                    typefaceCallback.onFailed(this.arg);
                    return;
                }
                return;
            case 1:
                // Waits a random 500-1000 ms before running.
                try {
                    Thread.sleep((long) ((Math.random() * 500.0d) + 500.0d));
                } catch (InterruptedException unused) {
                }
                ((ClusterManager) this.target).getClusters(this.arg);
                return;
            case 2:
                ((androidx.recyclerview.widget.RecyclerView) this.target).smoothScrollToPosition(this.arg);
                return;
            default:
                ArrayList arrayList = (ArrayList) this.target;
                int size = arrayList.size();
                int i6 = this.arg;
                int i7 = 0;
                // Only arg 1 calls onInitialized; for any other value the loop calls getClass on
                // each listener, which throws NullPointerException on a null entry and has no
                // other effect.
                if (i6 != 1) {
                    while (i7 < size) {
                        ((InitListener) arrayList.get(i7)).getClass();
                        i7++;
                    }
                    return;
                }
                while (i7 < size) {
                    ((InitListener) arrayList.get(i7)).onInitialized();
                    i7++;
                }
                return;
        }
    }

    public TaskRunnable(List list, int arg, Throwable th) {
        this.kind = 3;
        Preconditions.checkNotNull(list, "initCallbacks cannot be null");
        // The list is copied, so later changes to the caller's list do not change which listeners
        // are notified.
        this.target = new ArrayList(list);
        this.arg = arg;
    }

    public TaskRunnable(int arg, androidx.recyclerview.widget.RecyclerView pager) {
        this.kind = 2;
        this.arg = arg;
        this.target = pager;
    }
}
